/*
 * Fills one medal cell from its model: loads the icon with a level-star drawable as fallback, sets
 * the name, dims the cell for a medal not obtained, and shows the two move arrows only in edit
 * mode.
 */
package cn.callalin.android.saturn.core.user.medal.ui.presenter;

import android.view.View;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.user.medal.mvp.model.MedalItemModel;
import cn.callalin.android.saturn.core.user.medal.mvp.view.MedalItemView;
import cn.callalin.android.saturn.core.utils.ImageLoadHelper;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * A medal not yet got is shown faded.
 */
public class MedalItemPresenter extends BasePresenter<MedalItemView, MedalItemModel> {
    public MedalItemPresenter(MedalItemView view) {
        super(view);
    }

    @Override
    public void bind(MedalItemModel model) {
        ImageLoadHelper.loadImage(view.getIconView(), model.getMedal().getIcon(), R.drawable.saturn__user_level_star);
        view.getNameView().setText(model.getMedal().getName());
        // The alpha is set on the whole cell, so the name and arrows fade along with the icon.
        view.getView().setAlpha(model.getMedal().isObtained() ? 1f : 0.4f);
        int moves = model.isEditMode() ? View.VISIBLE : View.GONE;
        view.getMoveUp().setVisibility(moves);
        view.getMoveDown().setVisibility(moves);
    }
}
