/*
 * One row of a full reply list, inflated from its layout. It offers the header and content views
 * through getters and exposes the top and bottom dividers directly so a presenter can show or hide
 * them.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;
import comment.android.mucang.cn.comment_core.R;

/**
 * One row of a full reply list (layout comment__reply_list_view).
 */
public class CommentReplyListView extends LinearLayout implements MvpView {
    public View dividerTop;
    public View dividerBottom;
    private CommentTitleView titleView;
    private TextView contentTextView;

    public CommentReplyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dividerTop = findViewById(R.id.comment__divider_top);
        dividerBottom = findViewById(R.id.comment__divider_bottom);
        // Uses the same header id as the comment row, so both rows reuse CommentTitleView.
        titleView = findViewById(R.id.comment__title);
        contentTextView = findViewById(R.id.comment__content);
    }

    public CommentTitleView getTitleView() {
        return titleView;
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    @Override
    public View getView() {
        return this;
    }
}
