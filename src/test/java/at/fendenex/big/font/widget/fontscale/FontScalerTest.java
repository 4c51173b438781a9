package at.fendenex.big.font.widget.fontscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.provider.Settings;

import at.fendenex.big.font.widget.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontScalerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final FontScaler fontScaler = new FontScaler(context);

    @Test
    public void aScaleThatWasNeverStoredCannotBeRead() {

        assertThrows(Settings.SettingNotFoundException.class, fontScaler::getFontScale);
    }

    @Test
    public void theScaleStaysStoredWhenTheLiveUpdateFails() throws Exception {

        assertThrows(Exception.class, () -> fontScaler.setFontScale(1.4f));

        assertEquals(1.4f, fontScaler.getFontScale(), 0f);
        assertEquals(context.getString(R.string.toast_settings_not_found), ShadowToast.getTextOfLatestToast());
    }
}
