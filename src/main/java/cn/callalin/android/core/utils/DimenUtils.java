package cn.callalin.android.core.utils;

import cn.callalin.android.core.config.CallalinConfig;

public class DimenUtils {

    /**
     * dp to pixels at the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(float dp) {
        return Math.round(dp * CallalinConfig.getContext().getResources().getDisplayMetrics().density);
    }

    public static int px2dip(float px) {
        return Math.round(px / CallalinConfig.getContext().getResources().getDisplayMetrics().density);
    }
}
