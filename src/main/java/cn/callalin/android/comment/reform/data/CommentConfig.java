/*
 * Per-list settings that the row models share: one CommentStyle with the colors, plus three
 * switches that all start as true. Each row model keeps a reference to the same config, so a
 * change made before binding reaches every row of that list.
 */
package cn.callalin.android.comment.reform.data;

import cn.callalin.android.comment.reform.mvp.view.CommentStyle;

/**
 * How one comment list behaves and looks.
 */
public class CommentConfig {
    /**
     * Each config starts with its own style; CommentNameModel hands this object to every name row,
     * so the rows share it.
     */
    private CommentStyle commentStyle = new CommentStyle();
    private boolean listJinghuaReply = true;
    private boolean canReplyJinghua = true;
    /**
     * ZanPresenter.bind reads this: when false, an already zanned comment gets the tip listener
     * instead of the toggle.
     */
    private boolean canCancelZan = true;

    public CommentStyle getCommentStyle() {
        return commentStyle;
    }

    public void setCommentStyle(CommentStyle commentStyle) {
        this.commentStyle = commentStyle;
    }

    public boolean isListJinghuaReply() {
        return listJinghuaReply;
    }

    public void setListJinghuaReply(boolean listJinghuaReply) {
        this.listJinghuaReply = listJinghuaReply;
    }

    public boolean isCanReplyJinghua() {
        return canReplyJinghua;
    }

    public void setCanReplyJinghua(boolean canReplyJinghua) {
        this.canReplyJinghua = canReplyJinghua;
    }

    public boolean isCanCancelZan() {
        return canCancelZan;
    }

    public void setCanCancelZan(boolean canCancelZan) {
        this.canCancelZan = canCancelZan;
    }
}
