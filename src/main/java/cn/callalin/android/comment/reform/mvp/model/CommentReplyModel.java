package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A reply, or the comment itself, as the target of a new reply.
 */
public class CommentReplyModel implements BaseModel {
    private final CommentConfig commentConfig;
    public final CommentJsonData replyData;

    public CommentReplyModel(CommentConfig commentConfig, CommentJsonData replyData) {
        this.commentConfig = commentConfig;
        this.replyData = replyData;
    }

    public CommentConfig getCommentConfig() {
        return commentConfig;
    }
}
