package cn.callalin.android.saturn.core.utils;

import android.view.View;

public class TipsViewHelper {
    /**
     * The hint of the given type inside view, null when it shows none.
     */
    public static View findTipsView(View view, SaturnTipsType type) {
        return view == null ? null : view.findViewWithTag(type);
    }
}
