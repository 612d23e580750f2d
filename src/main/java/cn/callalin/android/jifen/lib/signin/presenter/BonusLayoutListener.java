/*
 * Defers the width pass of the special-bonus row until the container has been laid out, so its
 * measured width is known, then unregisters itself so it runs once per registration.
 */
package cn.callalin.android.jifen.lib.signin.presenter;

import android.view.ViewTreeObserver;

import cn.callalin.android.jifen.lib.signin.mvp.view.SpecialBonusView;

class BonusLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SpecialBonusPresenter presenter;

    BonusLayoutListener(SpecialBonusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        presenter.layoutBonusItems();
        ((SpecialBonusView) presenter.view).getBonusContainer().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
