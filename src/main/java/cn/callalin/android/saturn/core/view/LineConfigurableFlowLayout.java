/*
 * A FlowLayout subclass whose only addition is a public way to cap how many lines of children it
 * lays out.
 */
package cn.callalin.android.saturn.core.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.callalin.android.saturn.core.compatible.flowlayout.FlowLayout;

public class LineConfigurableFlowLayout extends FlowLayout {
    public LineConfigurableFlowLayout(Context context) {
        super(context);
    }

    public LineConfigurableFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineConfigurableFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxLineCnt(int maxFlowLineCnt) {
        // The value goes straight to the parent's setMaxFlowLines with no range check, so any
        // limits come from FlowLayout.
        super.setMaxFlowLines(maxFlowLineCnt);
    }
}
