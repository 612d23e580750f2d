/*
 * Header view holder; after inflation it looks up the avatar, name and zan views by id for the
 * presenters to bind.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.callalin.android.ui.framework.mvp.MvpView;
import comment.android.mucang.cn.comment_core.R;

/**
 * A row's header (layout comment__title_view): avatar, name and, in a comment, the zan button.
 */
public class CommentTitleView extends RelativeLayout implements MvpView {
    public CommentAvatarView avatarView;
    public CommentNameView nameView;
    public ZanView zanView;

    public CommentTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = findViewById(R.id.comment__avatar);
        nameView = findViewById(R.id.comment__name);
        zanView = findViewById(R.id.comment__zan);
    }

    @Override
    public View getView() {
        return this;
    }
}
