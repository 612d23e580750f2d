/*
 * Animation callback for a ZanPresenter that hides its plugOne view when the animation ends; the
 * start and repeat callbacks do nothing.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.View;
import android.view.animation.Animation;

class PlugAnimationListener implements Animation.AnimationListener {
    final ZanPresenter presenter;

    PlugAnimationListener(ZanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the view but keeps the space it takes in the layout.
        presenter.view.plugOne.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
