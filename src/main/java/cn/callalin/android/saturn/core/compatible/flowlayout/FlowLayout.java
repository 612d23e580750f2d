/*
 * onMeasure and onLayout both walk the visible children with the same row-breaking rule, so the
 * sizes that were measured and the positions that are laid out agree. A child moves to a new row
 * when it would pass the right padding and its row already holds something. The spacing goes
 * between children and between rows. A setMaxFlowLines call asks for a new layout.
 */
package cn.callalin.android.saturn.core.compatible.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, wrapping at its width, up to maxFlowLines rows (0: no limit).
 */
public class FlowLayout extends ViewGroup {
    private int maxFlowLines;
    private final int spacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The spacing is 8dp in pixels; at density 2 it is 16px.
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setMaxFlowLines(int maxFlowLines) {
        this.maxFlowLines = maxFlowLines;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width is treated as unlimited, so every child fits on one row.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > left padding test means a child wider than the row still goes on its own row
            // instead of leaving an empty row. For example, with width 300, no padding and spacing
            // 16, children 100 wide end at x 116 and then 232; the third would end at 332, which
            // is over 300, so it wraps.
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                if (maxFlowLines > 0 && lines >= maxFlowLines) {
                    // Children after the last allowed row are not measured and do not add to the
                    // size.
                    break;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The spacing is added after every child, so used includes one trailing gap.
            x += child.getMeasuredWidth() + spacing;
            used = Math.max(used, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // With children that are all GONE, y is the top padding and lineHeight is 0, so the height
        // is just the padding.
        int height = getChildCount() == 0 ? getPaddingTop() + getPaddingBottom() : y + lineHeight + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.min(used, width), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x + child.getMeasuredWidth() > width - getPaddingRight() && x > getPaddingLeft()) {
                if (maxFlowLines > 0 && lines >= maxFlowLines) {
                    // A child past the row limit gets a zero-sized frame, which hides it while it
                    // stays a child.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                lines++;
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
