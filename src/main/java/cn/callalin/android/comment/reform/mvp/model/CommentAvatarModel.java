/*
 * The avatar URL of a header's author, or null when the header has no author, ready for
 * AvatarPresenter.
 */
package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.ui.framework.mvp.BaseModel;

public class CommentAvatarModel implements BaseModel {
    public final String avatar;

    public CommentAvatarModel(CommentTitleModel model) {
        this.avatar = model.author == null ? null : model.author.getAvatar();
    }
}
