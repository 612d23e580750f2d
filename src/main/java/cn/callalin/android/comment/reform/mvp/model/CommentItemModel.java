package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * One comment row: its data, the list's config, its place for the divider and how its replies show.
 */
public class CommentItemModel implements BaseModel {
    public final CommentJsonData data;
    private final CommentConfig commentConfig;
    public int indexForDivider;
    public boolean showReply = true;
    public boolean expand;

    public CommentItemModel(CommentConfig commentConfig, CommentJsonData data, int indexForDivider) {
        this.commentConfig = commentConfig;
        this.data = data;
        this.indexForDivider = indexForDivider;
    }

    public CommentConfig getCommentConfig() {
        return commentConfig;
    }
}
