/*
 * Refreshes the detail fragment's page dots whenever its pager settles on a new page, so the dot
 * row follows the selected car.
 */
package cn.callalin.android.saturn.owners.certification.license;

import androidx.viewpager.widget.ViewPager;

class DetailPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CarCertificationDetailFragment fragment;

    DetailPageChangeListener(CarCertificationDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.dotViewLayout.refresh();
    }
}
