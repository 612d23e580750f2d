/*
 * Reads a whole asset into memory and decodes it as UTF-8. Any exception, including a missing
 * asset, is logged and gives null.
 */
package cn.callalin.drunkremind.android.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import cn.callalin.android.core.utils.LogUtils;

public class AssetUtils {
    /**
     * The asset's text, or null when it can't be read.
     */
    public static String readAssetText(Context context, String path) {
        // try-with-resources closes the stream on both paths.
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtils.e("AssetUtils", e);
            return null;
        }
    }
}
