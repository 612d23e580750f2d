/*
 * Forwards one page's image-load result to PhotoBrowserFragment.updateStateViews together with
 * that page's photo, loading and error views.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;
import android.widget.ImageView;

import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;

/**
 * Shows the photo once loaded, or the error view.
 */
class PhotoLoadCallback implements ImageLoaderHelper.Callback {
    final PhotoBrowserFragment fragment;
    final ImageView photoView;
    final View loadingView;
    final View errorView;

    PhotoLoadCallback(PhotoBrowserFragment fragment, ImageView photoView, View loadingView, View errorView) {
        this.fragment = fragment;
        this.photoView = photoView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }

    @Override
    public void onLoaded(boolean success) {
        // State 3 is sent on success and 2 on failure. The views are held per page, so only the
        // page that started the load changes.
        fragment.updateStateViews(success ? 3 : 2, photoView, loadingView, errorView);
    }
}
