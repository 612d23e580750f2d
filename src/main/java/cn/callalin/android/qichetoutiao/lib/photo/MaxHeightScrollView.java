/*
 * Caps the measured height at maxHeight by measuring with AT_MOST the smaller of the cap and the
 * parent's offered size. When the parent offers 0, the cap alone applies; for example, an offer of
 * 1600 with a cap of 480 measures at most 480.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A scroll view no taller than its maximum height. */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeight = Integer.MAX_VALUE;

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new cap take effect on the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.min(maxHeight, MeasureSpec.getSize(heightMeasureSpec) == 0
                ? maxHeight : MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.AT_MOST));
    }
}
