/*
 * Holder view for one comment row. After inflation it looks up its child views by id and exposes
 * them as public fields for the presenters: the header, the content, the reply preview area and
 * its "more" control, extra info, the reply button and the divider.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.callalin.android.ui.framework.mvp.MvpView;
import comment.android.mucang.cn.comment_core.R;

/**
 * One comment row (layout comment__item_view).
 */
public class CommentItemView extends LinearLayout implements MvpView {
    public CommentTitleView titleView;
    public TextView contentTextView;
    public View replyRoot;
    public LinearLayout replyListLayout;
    public View moreCommentViewContainer;
    public TextView moreCommentView;
    public ImageView moreCommentViewIcon;
    public TextView otherInfo;
    public TextView replyTextView;
    public View divider;

    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Runs once the layout's children exist. Every field stays null before this call, and any id
     * missing from the layout leaves its field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header is itself a CommentTitleView that fills its own avatar, name and zan fields
        // in the same way.
        titleView = findViewById(R.id.comment__title);
        contentTextView = findViewById(R.id.comment__content);
        replyRoot = findViewById(R.id.comment__reply_root);
        replyListLayout = findViewById(R.id.comment__reply_list);
        moreCommentViewContainer = findViewById(R.id.comment__more_container);
        moreCommentView = findViewById(R.id.comment__more);
        moreCommentViewIcon = findViewById(R.id.comment__more_icon);
        otherInfo = findViewById(R.id.comment__other_info);
        replyTextView = findViewById(R.id.comment__reply);
        divider = findViewById(R.id.comment__divider);
    }

    @Override
    public View getView() {
        return this;
    }
}
