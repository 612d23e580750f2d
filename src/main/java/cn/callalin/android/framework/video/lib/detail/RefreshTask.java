/*
 * Runnable that calls the fragment's refreshData when posted, so a refresh can be delayed or
 * queued.
 */
package cn.callalin.android.framework.video.lib.detail;

class RefreshTask implements Runnable {

    final VideoDetailFragment fragment;

    RefreshTask(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshData();
    }

}
