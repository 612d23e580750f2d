package cn.callalin.android.core.utils;

import android.content.Context;

import cn.callalin.android.core.webview.HTML5Activity;
import cn.callalin.android.core.webview.HtmlExtra;

public class WebUtils {

    /**
     * Opens the page in the app's own H5 screen.
     */
    public static void openUrl(Context context, String url) {
        HTML5Activity.start(context, new HtmlExtra(url));
    }
}
