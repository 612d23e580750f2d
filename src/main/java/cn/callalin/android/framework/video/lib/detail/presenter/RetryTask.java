/*
 * Delayed retry that reloads the item list for the same video id by calling loadItems again.
 */
package cn.callalin.android.framework.video.lib.detail.presenter;

class RetryTask implements Runnable {

    final DetailPresenter presenter;
    final String videoId;

    RetryTask(DetailPresenter presenter, String videoId) {
        this.presenter = presenter;
        this.videoId = videoId;
    }

    @Override
    public void run() {
        presenter.loadItems(videoId);
    }

}
