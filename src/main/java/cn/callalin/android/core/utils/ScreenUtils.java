package cn.callalin.android.core.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ScreenUtils {

    private static final String LOADING_TAG = "__full_screen_loading__";

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics(WindowManager wm, boolean real) {
        DisplayMetrics dm = new DisplayMetrics();
        if (real) {
            wm.getDefaultDisplay().getRealMetrics(dm);
        } else {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static int getScreenWidth(WindowManager wm) {
        return metrics(wm, false).widthPixels;
    }

    public static int getScreenHeight(WindowManager wm) {
        return metrics(wm, false).heightPixels;
    }

    /**
     * The part of the real display height that the app area leaves out, 0 with no navigation bar.
     */
    public static int getNavigationBarHeight(WindowManager wm) {
        return Math.max(0, metrics(wm, true).heightPixels - metrics(wm, false).heightPixels);
    }

    /**
     * lightMode true asks for dark status bar icons, for a light page behind the bar.
     */
    public static void setStatusBarMode(boolean lightMode, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Lays the page out under a transparent status bar, or gives the bar its own space again.
     */
    public static void setStatusBarTransparent(boolean transparent, Activity activity) {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int layout = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(transparent ? flags | layout : flags & ~layout);
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows or removes a spinner covering the whole page; it swallows touches while shown.
     */
    public static void setFullScreenLoading(boolean show, Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View loading = content.findViewWithTag(LOADING_TAG);
        if (show && loading == null) {
            FrameLayout layer = new FrameLayout(activity);
            layer.setTag(LOADING_TAG);
            layer.setClickable(true);
            layer.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            content.addView(layer, new FrameLayout.LayoutParams(-1, -1));
        } else if (!show && loading != null) {
            content.removeView(loading);
        }
    }
}
