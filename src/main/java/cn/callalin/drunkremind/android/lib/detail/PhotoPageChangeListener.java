/*
 * Keeps the browser's index label in step with the pager, counting from one: position 0 of 8
 * photos shows "1/8".
 */
package cn.callalin.drunkremind.android.lib.detail;

import androidx.viewpager.widget.ViewPager;

class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoBrowserFragment fragment;

    PhotoPageChangeListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.indexLabel.setText((position + 1) + "/" + fragment.photoUrls.size());
    }
}
