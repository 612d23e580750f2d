/*
 * Builds each pager page in code as a FrameLayout with a zoomable PhotoView, a progress bar and an
 * error text. The page count comes from the fragment's photoUrls. Loading and state changes are
 * delegated to the fragment's loadPhoto, which receives the page's views. Tapping the error text
 * reloads that page.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import uk.co.senab.photoview.PhotoView;

/**
 * One zoomable photo a page, with its loading and error views; a failed photo reloads on tap.
 */
class PhotoPagerAdapter extends PagerAdapter {
    final PhotoBrowserFragment fragment;

    PhotoPagerAdapter(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null URL list counts as zero pages, so the adapter can be set before the photos are
        // known.
        return fragment.photoUrls == null ? 0 : fragment.photoUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        final PhotoView photoView = new PhotoView(container.getContext());
        final ProgressBar loading = new ProgressBar(container.getContext());
        final TextView error = new TextView(container.getContext());
        error.setText("图片加载失败，点击重试");
        page.addView(photoView);
        // -2 is wrap_content, so the progress bar and error text sit centred over the photo, which
        // fills the page.
        page.addView(loading, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        page.addView(error, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER));
        // The retry reuses the same position and views, so only this page reloads.
        error.setOnClickListener(v -> fragment.loadPhoto(position, photoView, loading, error));
        if (fragment.photoTapListener != null) {
            // Only set when the fragment provides a listener. Pages built before the listener
            // exists do not get one.
            photoView.setOnPhotoTapListener(fragment.photoTapListener);
        }
        // Loading starts when the page is created, so pages the pager prepares off screen load
        // too.
        fragment.loadPhoto(position, photoView, loading, error);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page FrameLayout is both the key returned by instantiateItem and the view, so
        // identity comparison is enough.
        return view == object;
    }
}
