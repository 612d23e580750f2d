/*
 * A Runnable that rebinds the fragment's own top image view through bindTopImage.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

class ReloadRunnable implements Runnable {

    final BaseTopicListFragment fragment;

    ReloadRunnable(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bindTopImage(fragment.topImageView);
    }
}
