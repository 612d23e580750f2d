/*
 * Header data for a row. Two constructors give a comment a zan target and a jinghua badge, while a
 * reply gets neither.
 */
package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.data.AuthorJsonData;
import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A row's header: its author, and for a comment (not a reply) the data its zan acts on.
 */
public class CommentTitleModel implements BaseModel {
    public final CommentConfig commentConfig;
    public final CommentJsonData commentData;
    public final AuthorJsonData author;
    public final boolean jinghua;

    public CommentTitleModel(CommentItemModel model) {
        this.commentConfig = model.getCommentConfig();
        this.commentData = model.data;
        // Can be null; the avatar and name models built from this header check for it.
        this.author = model.data.getAuthor();
        this.jinghua = model.data.isJinghua();
    }

    /**
     * Reply header: the config comes in separately because this reply model's own config is not
     * used here.
     */
    public CommentTitleModel(CommentReplyListModel model, CommentConfig commentConfig) {
        this.commentConfig = commentConfig;
        // Null marks a reply header, which has no comment data for a zan to act on.
        this.commentData = null;
        this.author = model.replyData.getAuthor();
        // A reply header never shows the jinghua badge.
        this.jinghua = false;
    }
}
