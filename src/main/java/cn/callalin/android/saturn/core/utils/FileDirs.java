package cn.callalin.android.saturn.core.utils;

import android.content.Context;

import java.io.File;

public class FileDirs {
    /**
     * Where photos taken or cut for the community are kept.
     */
    public static File getImageDir(Context context) {
        File dir = context.getExternalFilesDir("saturn_images");
        return dir != null ? dir : new File(context.getFilesDir(), "saturn_images");
    }
}
