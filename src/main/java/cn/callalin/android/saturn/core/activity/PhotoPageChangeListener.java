/*
 * Keeps ShowPhotoActivity's page indicator in step with the pager by passing each newly selected
 * position to updateIndicator.
 */
package cn.callalin.android.saturn.core.activity;

import androidx.viewpager.widget.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShowPhotoActivity showPhotoActivity;

    PhotoPageChangeListener(ShowPhotoActivity activity) {
        showPhotoActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        showPhotoActivity.updateIndicator(position);
    }
}
