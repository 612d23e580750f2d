/*
 * Glide listener for a page's small image that passes either outcome on. A failure posts an
 * ImageReloadTaskB and a ready image posts an ImageReloadTaskA, each built with this callback and
 * posted through ToastUtils.post.
 */
package cn.callalin.android.saturn.core.activity;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Once the small image is shown, or could not be, the big image is loaded into the same view.
 */
class SmallImageCallback implements RequestListener<Drawable> {
    /**
     * The task that started the small load; through it the view, data and activity can be reached.
     */
    final SmallImageLoadTask.SmallImageShowTask smallImageShowTask;

    SmallImageCallback(SmallImageLoadTask.SmallImageShowTask task) {
        smallImageShowTask = task;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ToastUtils.post(new ImageReloadTaskB(this));
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ToastUtils.post(new ImageReloadTaskA(this));
        // Both methods return false, so Glide still applies the drawable or the failure to the
        // target itself.
        return false;
    }
}
