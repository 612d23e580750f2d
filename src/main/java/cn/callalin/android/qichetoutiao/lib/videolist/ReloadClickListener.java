/*
 * Click listener that calls reload(true) on the owning VideoDownloadFragment, whatever view was
 * clicked.
 */
package cn.callalin.android.qichetoutiao.lib.videolist;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final VideoDownloadFragment fragment;

    ReloadClickListener(VideoDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reload(true);
    }

}
