package cn.callalin.android.core.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import cn.callalin.android.core.config.CallalinConfig;

/**
 * Small UI helpers: main-thread scheduling through the Handler in ToastUtils, dimension lookup
 * through the global context, and a pressed-state drawable built from two rounded
 * GradientDrawables.
 */
public class UiUtils {

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ToastUtils.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        ToastUtils.removeCallbacks(runnable);
    }

    public static int getDimensionPixelSize(int resId) {
        return CallalinConfig.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * A rounded outline in the colour that fills in while pressed; the radius is in dp.
     */
    public static Drawable newHollowSelector(int color, int radiusDp) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable picks the first entry that matches. The pressed entry must therefore
        // come before the empty state set, which matches every state.
        selector.addState(new int[]{android.R.attr.state_pressed}, roundRect(color, radiusDp, true));
        selector.addState(new int[0], roundRect(color, radiusDp, false));
        return selector;
    }

    private static GradientDrawable roundRect(int color, int radiusDp, boolean filled) {
        GradientDrawable shape = new GradientDrawable();
        // The radius and the 1 dp stroke are converted to pixels. At density 3, radiusDp 4 gives
        // 12 px and the stroke is 3 px.
        shape.setCornerRadius(DimenUtils.dip2px(radiusDp));
        shape.setStroke(DimenUtils.dip2px(1), color);
        if (filled) {
            shape.setColor(color);
        }
        return shape;
    }
}
