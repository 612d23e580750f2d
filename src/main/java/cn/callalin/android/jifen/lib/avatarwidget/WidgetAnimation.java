package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;

/**
 * Shrinks the pendant preview as the list scrolls: percent 0 shows it whole, 1 and more at 60%.
 */
class WidgetAnimation {
    private final View target;
    private long duration = 300L;

    WidgetAnimation(View target) {
        this.target = target;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void reset() {
        setPercent(0f);
    }

    void setPercent(float percent) {
        float scale = 1f - 0.4f * Math.min(1f, percent);
        target.animate().scaleX(scale).scaleY(scale).setDuration(duration);
    }
}
