/*
 * Applies a new system font scale by writing the "font_scale" system setting and then pushing a
 * changed Configuration to the activity manager through reflection. On newer platforms
 * setFontScale first tries, once per FontScaler instance, to grant the app CHANGE_CONFIGURATION
 * through a root shell. It then fetches the running configuration, sets its fontScale and calls
 * the update method that suits the platform version. getFontScale reads the same setting back, so
 * callers can work out the next step from it. Many of these steps can throw, and both callers
 * catch Exception broadly.
 */
package at.fendenex.big.font.widget.fontscale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import at.fendenex.big.font.widget.R;

import com.stericson.RootTools.RootTools;
import com.stericson.RootTools.exceptions.RootDeniedException;
import com.stericson.RootTools.execution.CommandCapture;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeoutException;

/**
 * Helper class to scale the system font.
 */
public final class FontScaler {

    /**
     * Supplies the package name and toast context; settings calls go through its application
     * context.
     */
    Context context;

    /**
     * Kept per instance, so a new FontScaler tries the root grant again.
     */
    private boolean permissionGranted = false;

    public FontScaler(Context context) {

        this.context = context;
    }

    /**
     * Checks the fixed paths in order and returns the first that exists; if none does, it shows a
     * toast and returns null.
     */
    private File findSettingsApk() {

        String[] locations = new String[]{
                "/system/app/Settings.apk",
                "/system/priv-app/Settings.apk",
        };

        File file;

        for (String location : locations) {

            file = new File(location);

            if (file.exists()) {

                return file;
            }

        }

        Toast.makeText(context, R.string.toast_settings_not_found, Toast.LENGTH_SHORT).show();

        return null;
    }

    /**
     * Throws SettingNotFoundException if the setting is absent; both callers then fall back to
     * scale 1.
     */
    public final float getFontScale() throws Settings.SettingNotFoundException {

        return Settings.System.getFloat(context.getApplicationContext().getContentResolver(), "font_scale");
    }

    public final void setFontScale(float newScale) throws RootDeniedException, IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException, TimeoutException {

        // The setting is written first, so it stays stored even if a later step throws.
        Settings.System.putFloat(context.getApplicationContext().getContentResolver(), "font_scale", newScale);
        Log.d("BIGFont", "Set font size to : " + newScale);

        String packageName = context.getPackageName();

        // On API 17 and later, grant CHANGE_CONFIGURATION once through a root shell.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && !permissionGranted && RootTools.isAccessGiven()) {

            // The grant command is handed to a root shell and the flag is set right away, so later
            // calls on this instance skip the grant.
            CommandCapture command = new CommandCapture("pm grant " + packageName + " " + "android.permission.CHANGE_CONFIGURATION");
            RootTools.getShell(true).add(command);

            permissionGranted = true;
        }

        File settingsApk = findSettingsApk();
        if (settingsApk != null) {
            DexFile dexFile = new DexFile(settingsApk);
            dexFile.close();
        }


        Class activityManagerNativeClass;
        Class iActivityManagerClass;

        // Update the configuration through the hidden ActivityManagerNative API.
        activityManagerNativeClass = Class.forName("android.app.ActivityManagerNative");
        iActivityManagerClass = Class.forName("android.app.IActivityManager");


        Method getDefaultMethod = activityManagerNativeClass.getMethod("getDefault");
        // getDefault is static, so the class object passed as receiver is ignored by invoke.
        Object activityManagerRaw = getDefaultMethod.invoke(activityManagerNativeClass);
        // The cast checks that the result implements IActivityManager; methods are then looked up
        // on its runtime class.
        Object activityManager = iActivityManagerClass.cast(activityManagerRaw);

        Method getConfigurationMethod = activityManager.getClass().getMethod("getConfiguration");
        Log.d("BIGFont", "Name: " + getConfigurationMethod.getName());

        // Only fontScale is changed; every other field of the current configuration is passed back
        // as it was.
        Configuration configuration = (Configuration) getConfigurationMethod.invoke(activityManager);

        configuration.fontScale = newScale;

        // Both update methods are looked up with a single Configuration parameter.
        Class[] typeArgs = new Class[1];
        typeArgs[0] = Configuration.class;

        // android 4.0.+ requires a different call for the method "updatePersistentConfiguration".
        // so we need to check the current android version and perform the right method call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            Method updateConfigurationMethod = activityManager.getClass().getMethod("updateConfiguration", typeArgs);
            updateConfigurationMethod.invoke(activityManager, configuration);

        } else {


            Method updateConfigurationMethod = activityManager.getClass().getMethod("updatePersistentConfiguration", typeArgs);
            updateConfigurationMethod.invoke(activityManager, configuration);

        }
    }
}
