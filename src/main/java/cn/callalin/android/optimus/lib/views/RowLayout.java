/*
 * A wrapping flow layout. One routine serves both measuring and placing, so both phases break rows
 * at the same children, with a fixed 8 dp gap between items and between rows.
 */
package cn.callalin.android.optimus.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.callalin.android.core.utils.DimenUtils;

/**
 * Lays its children out left to right, wrapping to a new row when one is full.
 */
public class RowLayout extends ViewGroup {
    private final int spacing = DimenUtils.dip2px(8);

    public RowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    private int place(int width, boolean layout) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // A child moves to a new row only if something already sits in this row, so an item
            // wider than the row still gets a row to itself. Example: width 300, no padding, gap 8
            // and children 120 wide. The first two land at 0 and 128; the third would end at 376,
            // so it wraps.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight + getPaddingBottom();
    }
}
