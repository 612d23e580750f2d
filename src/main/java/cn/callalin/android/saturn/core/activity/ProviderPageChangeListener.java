package cn.callalin.android.saturn.core.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Provider mode: each page shown updates the counter and may fetch the next page of photos.
 */
class ProviderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowPhotoActivity showPhotoActivity;
    final ShowPhotoActivity.PhotoDataProvider provider;

    ProviderPageChangeListener(ShowPhotoActivity activity, ShowPhotoActivity.PhotoDataProvider provider) {
        showPhotoActivity = activity;
        this.provider = provider;
    }

    @Override
    public void onPageSelected(int position) {
        showPhotoActivity.updateIndicator(position);
        ShowPhotoActivity.triggerPrefetch(showPhotoActivity, provider, position);
    }
}
