package cn.callalin.android.comment.reform.presenter;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import cn.callalin.android.comment.reform.mvp.model.CommentZanModel;
import cn.callalin.android.comment.reform.mvp.view.ZanView;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.ui.framework.mvp.BasePresenter;

/**
 * A comment's zan: a tap changes the count at once, plays the thumb and "+1" animations and then
 * sends the request, which rolls the change back if it fails. A zan that may not be cancelled
 * only explains why on a second tap.
 */
public class ZanPresenter extends BasePresenter<ZanView, CommentZanModel> {
    /**
     * Held per presenter, not per model, so taps on this view are ignored while the thumb
     * animates; onZanAnimationEnd clears it.
     */
    private boolean animating;

    public ZanPresenter(ZanView view) {
        super(view);
    }

    @Override
    public void bind(CommentZanModel model) {
        view.count.setText(String.valueOf(model.data.getZanCount()));
        // Selected means zanned, which is the case when zanable is false.
        view.image.setSelected(!model.data.isZanable());
        // A zanable comment, or any comment in a list that allows cancelling, gets the toggle
        // listener. A zanned comment in a no-cancel list gets only the tip listener.
        if (model.data.isZanable() || model.commentConfig.isCanCancelZan()) {
            view.setOnClickListener(new ZanClickListener(this, model));
        } else {
            view.setOnClickListener(new ZanTipClickListener(this));
        }
        if (model.showAnimation) {
            // Cleared before playing, so a later bind of the same model, for example after
            // recycling, does not animate again.
            model.showAnimation = false;
            playAnimation(model);
        }
    }

    final void onZanClick(CommentZanModel model) {
        // Ignores a tap while a request is still out or the animation is still running.
        if (model.zaning || animating) {
            return;
        }
        model.zaning = true;
        boolean zan = model.data.isZanable();
        // Updates the count before the request: with 5 and zanable true this gives 6 and false; a
        // second tap when allowed gives 5 and true again.
        model.data.setZanCount(model.data.getZanCount() + (zan ? 1 : -1));
        model.data.setZanable(!zan);
        model.showAnimation = true;
        // Re-binding shows the new count and thumb state and, through showAnimation, starts
        // playAnimation.
        bind(model);
    }

    private void playAnimation(CommentZanModel model) {
        animating = true;
        // Grows to 1.3x about the center over 200ms, then the one reversed repeat shrinks it back,
        // for 400ms in total.
        ScaleAnimation scale = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setRepeatCount(1);
        scale.setRepeatMode(Animation.REVERSE);
        // ZanAnimationListener receives the model, so it can carry on with that comment once the
        // scale animation finishes.
        scale.setAnimationListener(new ZanAnimationListener(this, model));
        view.image.startAnimation(scale);
        // Zanable has already been flipped, so false here means the tap was a zan; a cancel gets
        // no "+1".
        if (!model.data.isZanable()) {
            AnimationSet plug = new AnimationSet(true);
            // Rises by the thumb's current height in pixels while fading out, over the same 400ms
            // as the thumb.
            plug.addAnimation(new TranslateAnimation(0, 0, 0, -view.image.getHeight()));
            plug.addAnimation(new AlphaAnimation(1f, 0f));
            plug.setDuration(400);
            plug.setAnimationListener(new PlugAnimationListener(this));
            view.plugOne.setVisibility(View.VISIBLE);
            view.plugOne.startAnimation(plug);
        }
    }

    final void onZanAnimationEnd() {
        animating = false;
    }

    /** After the animation: a now zanable comment means the tap was a cancel. */
    final void doZan(CommentZanModel model) {
        // Hands the request to CallalinConfig.execute with the model, so the runnable can reach
        // the model's data and zaning flag.
        CallalinConfig.execute(new ZanRequestRunnable(this, model.data.isZanable(), model));
    }
}
