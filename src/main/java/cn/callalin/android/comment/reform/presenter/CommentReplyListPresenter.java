/*
 * Binds one entry on a full reply list: the header through CommentTitlePresenter with the model
 * and its config, the content text, the dividers chosen by position, a click that starts a reply,
 * and optional style colors.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentReplyListModel;
import cn.callalin.android.comment.reform.mvp.model.CommentTitleModel;
import cn.callalin.android.comment.reform.mvp.view.CommentReplyListView;
import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class CommentReplyListPresenter extends BasePresenter<CommentReplyListView, CommentReplyListModel> {
    /**
     * Built once in the constructor against the view's title view and rebound on every bind.
     */
    private final CommentTitlePresenter titlePresenter;

    public CommentReplyListPresenter(CommentReplyListView view) {
        super(view);
        this.titlePresenter = new CommentTitlePresenter(view.getTitleView());
    }

    @Override
    public void bind(CommentReplyListModel model) {
        CommentStyle style = model.getCommentConfig().getCommentStyle();
        titlePresenter.bind(
                new CommentTitleModel(model, model.getCommentConfig())
        );
        view.getContentTextView().setText(model.replyData.getContent());
        // Position 0 shows only the bottom divider and every other position only the top one.
        // Example: poi 0 gives bottom only, poi 3 gives top only.
        view.dividerTop.setVisibility(model.poi == 0 ? View.GONE : View.VISIBLE);
        view.dividerBottom.setVisibility(model.poi == 0 ? View.VISIBLE : View.GONE);
        // A tap anywhere on the row replies to this reply.
        view.getView().setOnClickListener(new ReplyListClickListener(this, model));
        if (style != null) {
            view.getView().setBackgroundDrawable(style.getCommentItemBackground());
            view.dividerBottom.setBackgroundColor(style.commentItemDividerColor);
            view.dividerTop.setBackgroundColor(style.commentItemDividerColor);
            view.getContentTextView().setTextColor(style.commentContentTextColor);
        }
    }
}
