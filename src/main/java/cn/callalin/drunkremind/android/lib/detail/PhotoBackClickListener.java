/*
 * On click, the photo browser's host activity handles back, as a back key press would.
 * requireActivity throws if the fragment is detached.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {
    final PhotoBrowserFragment fragment;

    PhotoBackClickListener(PhotoBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requireActivity().onBackPressed();
    }
}
