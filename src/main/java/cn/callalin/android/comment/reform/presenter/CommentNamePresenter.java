/*
 * Fills the author line of a comment header: it clears old icons, adds the VIP and jinghua icons
 * in that order, sets the name, and applies the style's name color and icon cover value when a
 * style exists. Both drawables are loaded once in the constructor and reused on every bind.
 */
package cn.callalin.android.comment.reform.presenter;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import cn.callalin.android.comment.reform.mvp.model.CommentNameModel;
import cn.callalin.android.comment.reform.mvp.view.CommentNameView;
import cn.callalin.android.comment.reform.mvp.view.CommentStyle;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import comment.android.mucang.cn.comment_core.R;

public class CommentNamePresenter extends BasePresenter<CommentNameView, CommentNameModel> {
    private final Drawable jinghuaIcon;
    private final Drawable vipIcon;

    public CommentNamePresenter(CommentNameView view) {
        super(view);
        jinghuaIcon = getDrawable(R.drawable.comment__jinghua_icon);
        vipIcon = getDrawable(R.drawable.comment__jiakao_vip);
    }

    /**
     * A Drawable loaded from resources starts with empty bounds, so they are set to its intrinsic
     * size to give it a drawing area.
     */
    private Drawable getDrawable(int resId) {
        Drawable drawable = view.getView().getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    @Override
    public void bind(CommentNameModel model) {
        view.clearIcons();

        // The insert position moves past the VIP icon, so the jinghua icon goes at 0 alone or at 1
        // after it.
        int index = 0;

        if (model.jiakaoVip) {
            view.addIcon(index, vipIcon, 8, RelativeLayout.LayoutParams.WRAP_CONTENT, 13);
            index++;
        }

        if (model.jinghua) {
            view.addIcon(index, jinghuaIcon, 5, RelativeLayout.LayoutParams.WRAP_CONTENT, 13);
        }

        view.setUserName(model.getName());

        CommentStyle style = model.style;
        if (style != null) {
            view.setNameColor(model.style.commentUserNameTextColor);
            view.setIconsCoverColor(model.style.commentJinghuaIconAlpha);
        }
    }
}
