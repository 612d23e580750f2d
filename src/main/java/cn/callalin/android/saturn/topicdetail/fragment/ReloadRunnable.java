/*
 * Runnable that reloads the fragment's local data and only then refreshes its topic views, so the
 * refresh works on the reloaded data.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

class ReloadRunnable implements Runnable {
    final TopicDetailFragment fragment;

    ReloadRunnable(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadLocalData();
        fragment.refreshTopicViews();
    }
}
