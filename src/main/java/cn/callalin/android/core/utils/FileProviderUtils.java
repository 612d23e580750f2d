package cn.callalin.android.core.utils;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * content:// addresses for the app's files, served by the FileProvider registered under
 * "&lt;package&gt;.fileprovider".
 */
public class FileProviderUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
