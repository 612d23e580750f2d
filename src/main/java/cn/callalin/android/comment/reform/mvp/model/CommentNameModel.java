/*
 * Name-row data taken from a header model: nickname, vip and jinghua badge flags, and the list's
 * shared style.
 */
package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.ui.framework.mvp.BaseModel;

public class CommentNameModel implements BaseModel {
    private final String name;
    public final boolean jiakaoVip;
    public final boolean jinghua;
    public final CommentStyle style;

    public CommentNameModel(CommentTitleModel model) {
        this.name = model.author == null ? null : model.author.getNickname();
        // The && stops at a null author, so a header without an author yields false.
        this.jiakaoVip = model.author != null && model.author.isVip();
        this.jinghua = model.jinghua;
        // Needs a non-null commentConfig, which both CommentTitleModel constructors always set.
        this.style = model.commentConfig.getCommentStyle();
    }

    public String getName() {
        return name;
    }
}
