/*
 * Runnable that turns off pull-to-refresh on the topic detail fragment's list when it runs.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

class DisablePullRefreshRunnable implements Runnable {
    final TopicDetailFragment fragment;

    DisablePullRefreshRunnable(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setPullRefreshEnabled(false);
    }
}
