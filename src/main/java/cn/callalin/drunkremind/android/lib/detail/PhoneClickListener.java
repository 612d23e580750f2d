package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

/**
 * "电话" on a photo: asks how to reach the seller, then calls or opens the lead form.
 */
class PhoneClickListener implements View.OnClickListener {
    final PhotoBrowserFragment fragment;

    PhoneClickListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InquiryManager.inquire(fragment.carInfo.id, 108, config -> {
            if (fragment.getActivity() != null) {
                InquiryDialog.newInstance(fragment.carInfo, config).show(fragment.getParentFragmentManager(), null);
            }
        });
    }
}
