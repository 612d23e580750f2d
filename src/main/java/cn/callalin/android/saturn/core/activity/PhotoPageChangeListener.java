package cn.callalin.android.saturn.core.activity;

import androidx.viewpager.widget.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowPhotoActivity this$0;

    PhotoPageChangeListener(ShowPhotoActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this$0.updateIndicator(position);
    }
}
