/*
 * Runnable that turns pull-to-refresh back on for the topic detail fragment's list when it runs.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

class EnablePullRefreshRunnable implements Runnable {
    final TopicDetailFragment fragment;

    EnablePullRefreshRunnable(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.recyclerView.setPullRefreshEnabled(true);
    }
}
