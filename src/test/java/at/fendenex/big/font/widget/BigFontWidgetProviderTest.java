/*
 * Robolectric tests that place the widget through the shadow AppWidgetManager, click its buttons
 * and read back the "font_scale" system setting that the clicks write. placeWidget gives each test
 * a newly placed widget. press clicks a button, runs pending main-looper work and then reads the
 * stored float. The settings store keeps its value across presses within one test, so each
 * assertion in buttonsStepTheStoredScale depends on the presses before it.
 */
package at.fendenex.big.font.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigFontWidgetProviderTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private View widget;

    @Before
    public void placeWidget() {

        int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(BigFontWidgetProvider.class, R.layout.widget);
        widget = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
    }

    /**
     * Returns the scale stored after the click; getFloat throws SettingNotFoundException if
     * nothing has written the setting yet.
     */
    private float press(int button) throws Exception {

        widget.findViewById(button).performClick();
        // Runs queued main-looper work so that whatever the click triggers has finished before the
        // setting is read.
        ShadowLooper.idleMainLooper();
        return Settings.System.getFloat(context.getContentResolver(), "font_scale");
    }

    @Test
    public void theWidgetShowsItsThreeButtons() {

        assertEquals(context.getString(R.string.bigger), ((Button) widget.findViewById(R.id.ib_bigger)).getText().toString());
        assertEquals(context.getString(R.string.default_size), ((Button) widget.findViewById(R.id.bt_confirm)).getText().toString());
        assertEquals(context.getString(R.string.smaller), ((Button) widget.findViewById(R.id.ib_smaller)).getText().toString());
    }

    @Test
    public void buttonsStepTheStoredScale() throws Exception {

        // The first press gives 1.2, so an unset scale counts as 1.0 and each step is 0.2: 1.2,
        // 1.4, back to 1.2, then the default button gives exactly 1.0 and a restart toast.
        assertEquals(1.2f, press(R.id.ib_bigger), 0.0001f);
        assertEquals(1.4f, press(R.id.ib_bigger), 0.0001f);
        assertEquals(1.2f, press(R.id.ib_smaller), 0.0001f);
        assertEquals(1.0f, press(R.id.bt_confirm), 0f);
        assertEquals(context.getString(R.string.restart_to_change_font_size), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smallerStopsAboveZero() throws Exception {

        // Four presses from the unset 1.0 give 0.8, 0.6, 0.4 and 0.2; the fifth must leave 0.2, so
        // the scale never reaches zero.
        for (int press = 0; press < 4; press++)
            press(R.id.ib_smaller);

        assertEquals(0.2f, press(R.id.ib_smaller), 0.0001f);
    }

    @Test
    public void aBroadcastWithoutAButtonKeyChangesNothing() {

        // The intent carries no button key, so the setting must stay unwritten and reading it
        // throws.
        new BigFontWidgetProvider().onReceive(context, new Intent().putExtra("other_key", FontTarget.BT_BIGGER));

        assertThrows(Settings.SettingNotFoundException.class,
                () -> Settings.System.getFloat(context.getContentResolver(), "font_scale"));
    }
}
