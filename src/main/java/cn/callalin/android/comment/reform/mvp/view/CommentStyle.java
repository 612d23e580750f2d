/*
 * Mutable color set for one comment list, with plain defaults. CommentConfig owns an instance and
 * CommentNameModel passes it to each name row.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * The colors of one comment list; a host may change any field.
 */
public class CommentStyle {
    /**
     * Defaults to false, unlike the color fields, which start with visible values.
     */
    public boolean commentShowFirstDivider;
    public int commentItemBackgroundColor = Color.WHITE;
    public int commentContentTextColor = Color.parseColor("#333333");
    public int commentItemDividerColor = Color.parseColor("#EEEEEE");
    public int replyBackgroundColor = Color.parseColor("#F5F5F5");
    public int commentSubTitleTextColor = Color.parseColor("#999999");
    public int allReplyTextColor = Color.parseColor("#3F7FD7");
    public int commentUserNameTextColor = Color.parseColor("#666666");
    public int commentReplyNameColor = Color.parseColor("#3F7FD7");
    /**
     * Alpha in the range 0 to 1; CommentNameView.setIconsCoverColor accepts values in this form.
     */
    public float commentJinghuaIconAlpha = 1f;
    public float commentZanViewAlpha = 1f;

    /**
     * Builds a new drawable on each call, so rows never share one drawable instance.
     */
    public Drawable getCommentItemBackground() {
        return new ColorDrawable(commentItemBackgroundColor);
    }
}
