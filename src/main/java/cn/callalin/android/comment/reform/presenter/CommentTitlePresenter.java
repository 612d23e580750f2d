/*
 * Builds the header of a comment or reply from one CommentTitleModel: the avatar and name
 * presenters always bind, and the zan presenter exists only when the layout has a zanView. Each
 * bind makes new sub-models from the title model and its config and passes them down.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;

import cn.callalin.android.comment.reform.mvp.model.CommentAvatarModel;
import cn.callalin.android.comment.reform.mvp.model.CommentNameModel;
import cn.callalin.android.comment.reform.mvp.model.CommentTitleModel;
import cn.callalin.android.comment.reform.mvp.model.CommentZanModel;
import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.comment.reform.mvp.view.CommentTitleView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

public class CommentTitlePresenter extends BasePresenter<CommentTitleView, CommentTitleModel> {
    private final AvatarPresenter avatarPresenter;
    private final CommentNamePresenter namePresenter;
    /**
     * Stays null when the view has no zanView, which is why it is not final and each use is
     * null-checked.
     */
    private ZanPresenter zanPresenter;

    public CommentTitlePresenter(CommentTitleView view) {
        super(view);
        avatarPresenter = new AvatarPresenter(view.avatarView);
        namePresenter = new CommentNamePresenter(view.nameView);

        if (view.zanView != null) {
            zanPresenter = new ZanPresenter(view.zanView);
        }
    }

    @Override
    public void bind(CommentTitleModel model) {
        CommentStyle style = model.commentConfig.getCommentStyle();
        avatarPresenter.bind(new CommentAvatarModel(model));
        namePresenter.bind(new CommentNameModel(model));
        // The zan control is shown only when both its presenter and commentData exist; otherwise
        // it goes INVISIBLE, which keeps its space in the layout.
        if (zanPresenter != null && model.commentData != null) {
            view.zanView.setVisibility(View.VISIBLE);
            zanPresenter.bind(new CommentZanModel(model.commentData, model.commentConfig));
        } else {
            if (view.zanView != null) {
                view.zanView.setVisibility(View.INVISIBLE);
            }
        }
        if (style != null && view.zanView != null) {
            // The style alpha applies to the zan view only.
            view.zanView.setAlpha(style.commentZanViewAlpha);
        }
    }
}
