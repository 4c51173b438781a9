/*
 * Drives LauncherActivity through Robolectric. It checks a pager holding a start page and four
 * description pages, a seekbar that resizes three sample texts and a percentage, and an apply
 * button. Apply writes "font_scale" and shows a restart dialog only when the stored value changes.
 * openLauncher gives each test a newly created activity that has gone through its full setup.
 */
package at.fendenex.big.font.widget.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import at.fendenex.big.font.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private LauncherActivity activity;

    @Before
    public void openLauncher() {

        activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Converts the pixel text size back to sp by dividing by scaledDensity; at scaledDensity 2, a
     * 42px text gives 21sp.
     */
    private float sp(int id) {

        TextView view = activity.findViewById(id);
        return view.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void opensOnTheStartPageFollowedByEachDescriptionPage() {

        ViewPager pager = activity.findViewById(R.id.pager);
        LauncherPagerAdapter adapter = (LauncherPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof StartFragment);
        // The normal sample starts at 18sp before the slider moves; 18 is also the divisor of the
        // stored scale in the apply test.
        assertEquals(18f, sp(R.id.fragment_launcher_start_sample_normal), 0.01f);

        int[] texts = {R.string.description_1, R.string.description_2, R.string.description_3, R.string.description_4};
        for (int page = 1; page < 5; page++) {
            // Page i shows description i, so texts is indexed with page - 1. Idling lets the pager
            // create and attach the page's fragment before getView is called.
            pager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
            // Expects the description TextView to be the first child of the page's root view.
            ViewGroup pageView = (ViewGroup) adapter.getItem(page).getView();
            TextView shown = (TextView) pageView.getChildAt(0);
            assertEquals(activity.getString(texts[page - 1]), shown.getText().toString());
        }
    }

    @Test
    public void sliderResizesTheSamplesAndUpdatesThePercentage() {

        ((SeekBar) activity.findViewById(R.id.fragment_launcher_start_seekbar)).setProgress(17);

        // At progress 17 the samples read 17, 21 and 25sp, four apart, and the description text
        // must contain 117.
        assertEquals(25f, sp(R.id.fragment_launcher_start_sample_big), 0.01f);
        assertEquals(21f, sp(R.id.fragment_launcher_start_sample_normal), 0.01f);
        assertEquals(17f, sp(R.id.fragment_launcher_start_sample_small), 0.01f);
        TextView description = activity.findViewById(R.id.fragment_launcher_start_description);
        assertTrue(description.getText().toString().contains("117"));
    }

    @Test
    public void applyStoresTheScaleAndOffersARestartOnlyWhenItChanged() throws Exception {

        ((SeekBar) activity.findViewById(R.id.fragment_launcher_start_seekbar)).setProgress(17);
        activity.findViewById(R.id.fragment_launcher_start_apply).performClick();

        // The stored scale is the normal sample size over its 18sp start: 21 / 18 ≈ 1.1667.
        assertEquals(21f / 18f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0.001f);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the positive button and idling the looper must close the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        // The stored value is changed outside the activity to 1.5. The second apply must leave it
        // at 1.5 and show no dialog; ShadowDialog.reset clears the first dialog, so null here
        // means no new one appeared.
        Settings.System.putFloat(activity.getContentResolver(), "font_scale", 1.5f);
        ShadowDialog.reset();
        activity.findViewById(R.id.fragment_launcher_start_apply).performClick();

        assertEquals(1.5f, Settings.System.getFloat(activity.getContentResolver(), "font_scale"), 0f);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
