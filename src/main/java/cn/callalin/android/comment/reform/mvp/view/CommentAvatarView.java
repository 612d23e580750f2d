/*
 * Image view that shows the author's avatar; AvatarPresenter passes it to Glide as the load
 * target.
 */
package cn.callalin.android.comment.reform.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import cn.callalin.android.ui.framework.mvp.MvpView;

public class CommentAvatarView extends AppCompatImageView implements MvpView {

    public CommentAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }
}
