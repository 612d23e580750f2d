/*
 * One reply in a comment's full reply list, with the list's config and its position poi.
 * CommentTitleModel's second constructor builds the reply's header from replyData.
 */
package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * One row of a comment's full reply list, at position poi.
 */
public class CommentReplyListModel implements BaseModel {
    private final CommentConfig commentConfig;
    /**
     * CommentTitleModel reads the author from this object, so it must not be null.
     */
    public final CommentJsonData replyData;
    public final int poi;

    public CommentReplyListModel(CommentConfig commentConfig, CommentJsonData replyData, int poi) {
        this.commentConfig = commentConfig;
        this.replyData = replyData;
        this.poi = poi;
    }

    public CommentConfig getCommentConfig() {
        return commentConfig;
    }
}
