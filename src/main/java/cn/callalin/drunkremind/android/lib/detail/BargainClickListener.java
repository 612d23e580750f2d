package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

/**
 * "砍价" on a photo: the price offer page of the car.
 */
class BargainClickListener implements View.OnClickListener {
    final PhotoBrowserFragment fragment;

    BargainClickListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BuyCarDetailActivity.open(v.getContext(), fragment.carInfo, BuyCarDetailActivity.PAGE_OFFER, null);
    }
}
