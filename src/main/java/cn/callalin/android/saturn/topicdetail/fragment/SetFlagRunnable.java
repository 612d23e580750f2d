/*
 * Runnable that sets the fragment's canAutoScroll flag to true. ListScrollListener clears it again
 * on the next scroll.
 */
package cn.callalin.android.saturn.topicdetail.fragment;

class SetFlagRunnable implements Runnable {
    final TopicDetailFragment fragment;

    SetFlagRunnable(TopicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.canAutoScroll = true;
    }
}
