/*
 * A Glide listener for ShowPhotoActivity's big image. Both callbacks hide the given progress bar;
 * a failure also shows a toast.
 */
package cn.callalin.android.saturn.core.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import cn.callalin.android.core.utils.ToastUtils;

/**
 * Hides the page's progress bar once the big image is shown or has failed.
 */
class BigImageLoadListener implements RequestListener<Drawable> {
    final ShowPhotoActivity showPhotoActivity;
    final ProgressBar progressBar;

    BigImageLoadListener(ShowPhotoActivity activity, ProgressBar progressBar) {
        showPhotoActivity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        ToastUtils.showToast("图片加载失败");
        // Returning false lets Glide carry on with its own failure handling on the target, such as
        // showing an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Returning false lets Glide set the drawable on the target as usual.
        return false;
    }
}
