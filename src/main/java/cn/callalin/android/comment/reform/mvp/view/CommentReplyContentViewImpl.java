/*
 * A single reply line for a comment's reply preview: a full-width TextView, built in code, that
 * callers fill through the public field.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;

/**
 * One reply line in a comment's reply preview.
 */
public class CommentReplyContentViewImpl extends LinearLayout implements MvpView {
    public final TextView contentTextView;

    public CommentReplyContentViewImpl(Context context) {
        super(context);
        contentTextView = new TextView(context);
        // Adds no extra spacing and multiplies the line height by 1.2.
        contentTextView.setLineSpacing(0, 1.2f);
        addView(contentTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }
}
