/*
 * Converts dp and sp to pixels with the system display metrics, and tests the system build.prop
 * for a key, parsing that file once and caching the result.
 */
package cn.callalin.android.optimus.lib.views.bubbleseekbar;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import cn.callalin.android.core.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

class DimenUtils {

    static int dpToPx(int dpValue) {
        // The cast truncates: 3 dp at density 2.75 is 8.25, giving 8 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dpValue, Resources.getSystem().getDisplayMetrics());
    }

    static int spToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) spValue, Resources.getSystem().getDisplayMetrics());
    }

    static boolean isMiui() {
        return loadBuildProperties().containsKey("ro.miui.ui.version.name");
    }

    private static Properties buildProperties;
    private static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
    private static final Object propertiesLock = new Object();

    private static Properties loadBuildProperties() {
        // The lock makes concurrent first calls load the file only once.
        synchronized (propertiesLock) {
            if (buildProperties == null) {
                buildProperties = new Properties();
                try (FileInputStream in = new FileInputStream(buildPropFile)) {
                    buildProperties.load(in);
                } catch (IOException e) {
                    LogUtils.e("Exception", e);
                }
            }
            return buildProperties;
        }
    }
}
