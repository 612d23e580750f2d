package cn.callalin.android.comment.reform.mvp.model;

import cn.callalin.android.comment.reform.data.CommentConfig;
import cn.callalin.android.comment.reform.data.CommentJsonData;
import cn.callalin.android.ui.framework.mvp.BaseModel;

/**
 * A comment's zan: zaning while a request is out, showAnimation when the next bind may animate.
 */
public class CommentZanModel implements BaseModel {
    public final CommentJsonData data;
    public final CommentConfig commentConfig;
    public volatile boolean zaning;
    public boolean showAnimation;

    public CommentZanModel(CommentJsonData data, CommentConfig commentConfig) {
        this.data = data;
        this.commentConfig = commentConfig;
    }
}
