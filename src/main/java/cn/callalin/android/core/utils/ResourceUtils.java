/*
 * Reads a raw resource into a String through the global context.
 */
package cn.callalin.android.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.callalin.android.core.config.CallalinConfig;

public class ResourceUtils {

    /**
     * The raw resource's text as UTF-8, or null when it cannot be read.
     */
    public static String readRaw(int resId) {
        try (InputStream in = CallalinConfig.getContext().getResources().openRawResource(resId)) {
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // The failure is logged at error level, so it shows even outside debug builds.
            LogUtils.e("ResourceUtils", e);
            return null;
        }
    }
}
