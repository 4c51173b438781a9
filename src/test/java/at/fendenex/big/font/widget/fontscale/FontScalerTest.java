/*
 * Tests FontScaler against Robolectric's settings store and, in one test, a shadowed
 * ActivityManagerNative. Without the shadow, the live configuration update throws, yet
 * "font_scale" is still stored and a toast is shown. With LiveActivityManager, the configuration
 * sent to updatePersistentConfiguration carries the requested scale.
 */
package at.fendenex.big.font.widget.fontscale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.ActivityManagerNative;
import android.app.Application;
import android.app.IActivityManager;
import android.content.res.Configuration;
import android.provider.Settings;

import at.fendenex.big.font.widget.R;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FontScalerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final FontScaler fontScaler = new FontScaler(context);

    @Test
    public void aScaleThatWasNeverStoredCannotBeRead() {

        // Each test starts with an empty settings store, so nothing has been written yet.
        assertThrows(Settings.SettingNotFoundException.class, fontScaler::getFontScale);
    }

    @Test
    public void theScaleStaysStoredWhenTheLiveUpdateFails() throws Exception {

        // Any exception type passes; the assertions that follow show the setting was written even
        // though the call threw.
        assertThrows(Exception.class, () -> fontScaler.setFontScale(1.4f));

        assertEquals(1.4f, fontScaler.getFontScale(), 0f);
        assertEquals(context.getString(R.string.toast_settings_not_found), ShadowToast.getTextOfLatestToast());
    }

    /**
     * An activity manager that hands out a configuration and keeps the one sent back.
     */
    @Implements(value = ActivityManagerNative.class, isInAndroidSdk = false)
    public static class LiveActivityManager {

        /**
         * Static so the test can read it after setFontScale returns; it stays null if
         * updatePersistentConfiguration is never called, and the assertion then fails with a
         * NullPointerException.
         */
        static Configuration updated;

        @Implementation
        protected static IActivityManager getDefault() {

            // The proxy answers every IActivityManager call: getConfiguration gives a fresh
            // default Configuration, and every other method returns null. A call to a method with
            // a primitive return type would therefore fail when null is unboxed.
            return (IActivityManager) Proxy.newProxyInstance(IActivityManager.class.getClassLoader(), new Class[]{IActivityManager.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("updatePersistentConfiguration"))
                            updated = (Configuration) args[0];
                        return method.getName().equals("getConfiguration") ? new Configuration() : null;
                    });
        }
    }

    @Test
    @Config(shadows = LiveActivityManager.class)
    public void theLiveConfigurationIsUpdatedWithoutTheSettingsApk() throws Exception {

        fontScaler.setFontScale(1.4f);

        // Reads fontScale from the configuration that the proxy captured.
        assertEquals(1.4f, LiveActivityManager.updated.fontScale, 0f);
    }
}
