/*
 * Builds the special-bonus row. It hides the container when there is nothing to show; otherwise it
 * replaces the container's children with up to four BonusItemView cards, each driven by its own
 * BonusItemPresenter that shares this listener. Widths are assigned later by layoutBonusItems,
 * which BonusLayoutListener calls once the container has been measured.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.View;
import android.widget.LinearLayout;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.signin.SignInListener;
import cn.callalin.android.jifen.lib.signin.mvp.http.SignInData;
import cn.callalin.android.jifen.lib.signin.mvp.model.SignInBonusViewModel;
import cn.callalin.android.jifen.lib.signin.mvp.view.BonusItemView;
import cn.callalin.android.jifen.lib.signin.mvp.view.SpecialBonusView;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

import java.util.List;

/**
 * @功能说明:特殊奖励
 */
public class SpecialBonusPresenter extends BasePresenter<SpecialBonusView, SignInBonusViewModel> {

    private SignInListener listener;

    public SpecialBonusPresenter(SpecialBonusView view, SignInListener listener) {
        super(view);
        this.listener = listener;
    }

    /* package */ final void layoutBonusItems() {
        int childCount = view.getBonusContainer().getChildCount();
        int totalWidth = view.getBonusContainer().getMeasuredWidth();
        // Margin and widths are in pixels, as LayoutParams take them.
        int margin = 20;
        // Splits what is left after the gaps evenly, truncating: width 1000 with 4 children gives
        // (1000 - 60) / 4 = 235. bind adds the listener only after adding at least one child.
        int eachWidth = (totalWidth - margin * (childCount - 1)) / childCount;
        for (int index = 0; index < childCount; index++) {
            View child = view.getBonusContainer().getChildAt(index);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(eachWidth,
                    view.getResources().getDimensionPixelSize(R.dimen.jifen_bonus_item_height));
            if (index == 0) {
                lp.leftMargin = 0;
            } else {
                lp.leftMargin = margin;
            }
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void bind(SignInBonusViewModel signInBonusViewModel) {
        if (signInBonusViewModel == null || CollectionUtils.isEmpty(signInBonusViewModel.bonusList)) {
            view.getBonusContainer().setVisibility(View.GONE);
            return;
        }

        view.getBonusContainer().setVisibility(View.VISIBLE);
        // Removing old children first means a rebind replaces the cards instead of appending to
        // them.
        view.getBonusContainer().removeAllViews();
        List<SignInData> bonusList = signInBonusViewModel.bonusList;
        if (bonusList.size() > 4) {
            // subList is a view of the first four; the model's list itself is not changed.
            bonusList = bonusList.subList(0, 4);
        }
        for (SignInData bonusData : bonusList) {
            BonusItemView itemView = BonusItemView.newInstance(view.getContext());

            BonusItemPresenter presenter = new BonusItemPresenter(itemView, listener);
            presenter.bind(bonusData);

            view.getBonusContainer().addView(itemView);
        }

        // 设置宽度
        view.getBonusContainer().getViewTreeObserver().addOnGlobalLayoutListener(new BonusLayoutListener(this));
    }
}
