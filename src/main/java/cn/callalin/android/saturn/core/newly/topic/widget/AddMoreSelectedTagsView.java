/*
 * Extends SelectedTagsView with an add chip that always stays after the tag views. The code-built
 * constructor adds the chip at once. An inflated view adds it in onFinishInflate, after its XML
 * children, so the listener and enabled setters fail on a null chip before then. addView places
 * any later child given a negative index just before the chip.
 */
package cn.callalin.android.saturn.core.newly.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.callalin.android.saturn.core.newly.search.widget.SelectedTagsView;

/**
 * The chosen tags with an "add more" chip kept last; the chip is shown even with no tag chosen.
 */
public class AddMoreSelectedTagsView extends SelectedTagsView {
    private TextView moreView;

    public AddMoreSelectedTagsView(Context context) {
        super(context);
        addMoreView();
    }

    public AddMoreSelectedTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addMoreView();
    }

    private void addMoreView() {
        moreView = new TextView(getContext());
        moreView.setText("+ 添加");
        moreView.setTextColor(0xFF3A8EE6);
        moreView.setPadding(24, 8, 24, 8);
        addView(moreView);
        setVisibility(VISIBLE);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Example: with two tags and the chip at index 2, adding a tag with index -1 inserts it at
        // 2 and pushes the chip to 3. Children added before the chip exists keep their index.
        super.addView(child, moreView != null && child != moreView && index < 0 ? indexOfChild(moreView) : index, params);
    }

    public void setMoreTagsClickedListener(View.OnClickListener listener) {
        moreView.setOnClickListener(listener);
    }

    public void setAddMoreEnabled(boolean enabled) {
        moreView.setEnabled(enabled);
        moreView.setAlpha(enabled ? 1f : 0.4f);
    }
}
