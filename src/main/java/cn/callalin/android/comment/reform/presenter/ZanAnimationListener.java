/*
 * Runs when the zan animation finishes: it clears the animation from the image, lets the presenter
 * close out its animation state, and only then sends the request through doZan.
 */
package cn.callalin.android.comment.reform.presenter;

import android.view.animation.Animation;

import cn.callalin.android.comment.reform.mvp.model.CommentZanModel;

class ZanAnimationListener implements Animation.AnimationListener {
    final ZanPresenter presenter;
    final CommentZanModel model;

    ZanAnimationListener(ZanPresenter presenter, CommentZanModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the animation here keeps the finished one from staying attached to the image.
        presenter.view.image.setAnimation(null);

        presenter.onZanAnimationEnd();
        presenter.doZan(model);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
