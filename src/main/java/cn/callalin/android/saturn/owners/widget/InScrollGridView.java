/*
 * A GridView that is measured tall enough to fit all its rows, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package cn.callalin.android.saturn.owners.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 内容完全在 ScrollView 内部显示
 */
public class InScrollGridView extends GridView {

    public InScrollGridView(Context context) {
        super(context);
    }

    public InScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int h, int w) {
        // Shifting right by 2 keeps the size within the bits a MeasureSpec reserves for size; the
        // first argument, h, is passed on as the width spec and the second, w, is replaced by this
        // AT_MOST height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(h, expandSpec);
    }
}
