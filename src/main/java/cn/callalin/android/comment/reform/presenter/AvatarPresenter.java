/*
 * Loads the author's avatar into the avatar view through Glide, cropped to a circle. It shows the
 * default image while loading and when the load fails.
 */
package cn.callalin.android.comment.reform.presenter;

import com.bumptech.glide.Glide;

import cn.callalin.android.comment.reform.mvp.model.CommentAvatarModel;
import cn.callalin.android.comment.reform.mvp.view.CommentAvatarView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;
import comment.android.mucang.cn.comment_core.R;

/**
 * The author's round avatar; the default one while loading or without a URL.
 */
public class AvatarPresenter extends BasePresenter<CommentAvatarView, CommentAvatarModel> {

    public AvatarPresenter(CommentAvatarView view) {
        super(view);
    }

    @Override
    public void bind(CommentAvatarModel model) {
        // The placeholder and the error drawable are the same default avatar.
        Glide.with(view).load(model.avatar).placeholder(R.drawable.comment__default_avatar)
                .error(R.drawable.comment__default_avatar).circleCrop().into(view);
    }
}
