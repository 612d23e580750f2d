/*
 * A vertical pair of text views, the writer line above the reply text, which CommentPresenter in
 * TopicItemViewFactory fills.
 */
package cn.callalin.android.saturn.module.topic.detail.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * A reply under the topic: its floor and writer, then its text.
 */
public class CommentItemView extends LinearLayout implements MvpView {
    public final TextView author;
    public final TextView content;

    public CommentItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Padding values are raw pixels, not dp.
        setPadding(32, 16, 32, 16);
        author = new TextView(context);
        content = new TextView(context);
        // -2 is WRAP_CONTENT, so each line is only as wide and tall as its text.
        addView(author, new LayoutParams(-2, -2));
        addView(content, new LayoutParams(-2, -2));
    }

    @Override
    public View getView() {
        return this;
    }
}
