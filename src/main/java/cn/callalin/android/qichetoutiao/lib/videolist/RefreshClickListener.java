/*
 * Click listener that calls refresh on the owning VideoDownloadFragment, whatever view was
 * clicked.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final VideoDownloadFragment fragment;

    RefreshClickListener(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refresh();
    }

}
