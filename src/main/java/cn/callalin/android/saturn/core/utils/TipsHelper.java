package cn.callalin.android.saturn.core.utils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.callalin.android.saturn.R;

/**
 * Shows a hint (a spinner with its text) at the top of a container, and takes it away again.
 */
public class TipsHelper {

    public static void show(ViewGroup container, SaturnTipsType type) {
        if (container == null || TipsViewHelper.findTipsView(container, type) != null) {
            return;
        }
        LinearLayout tips = new LinearLayout(container.getContext());
        tips.setTag(type);
        tips.setGravity(Gravity.CENTER);
        tips.setPadding(0, 48, 0, 48);
        ProgressBar progress = new ProgressBar(container.getContext());
        progress.setId(R.id.progress_loading_view);
        tips.addView(progress, new LinearLayout.LayoutParams(96, 96));
        TextView text = new TextView(container.getContext());
        text.setText(type == SaturnTipsType.LOADING ? "正在加载..." : "正在加载更多...");
        tips.addView(text);
        container.addView(tips, Math.min(1, container.getChildCount()), new ViewGroup.LayoutParams(-1, -2));
    }

    /**
     * After a load: the hint of that type goes away.
     */
    public static void updateTips(ViewGroup container, SaturnTipsType type) {
        View tips = TipsViewHelper.findTipsView(container, type);
        if (tips != null && tips.getParent() == container) {
            container.removeView(tips);
        }
    }
}
