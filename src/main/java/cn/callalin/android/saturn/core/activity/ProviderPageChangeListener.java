package cn.callalin.android.saturn.core.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Provider mode: each page shown updates the counter and may fetch the next page of photos.
 */
class ProviderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowPhotoActivity this$0;
    final ShowPhotoActivity.PhotoDataProvider provider;

    ProviderPageChangeListener(ShowPhotoActivity activity, ShowPhotoActivity.PhotoDataProvider provider) {
        this$0 = activity;
        this.provider = provider;
    }

    @Override
    public void onPageSelected(int position) {
        this$0.updateIndicator(position);
        ShowPhotoActivity.triggerPrefetch(this$0, provider, position);
    }
}
