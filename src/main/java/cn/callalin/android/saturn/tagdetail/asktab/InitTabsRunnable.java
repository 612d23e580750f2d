package cn.callalin.android.saturn.tagdetail.asktab;

/**
 * Shows the ask tab's sub-tabs once the final tab list is in the params.
 */
class InitTabsRunnable implements Runnable {

    final AskTagTopicFragment fragment;

    InitTabsRunnable(AskTagTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.initTabs();
    }
}
