/*
 * Wraps fragment.switchTab(index) in a Runnable, with the index fixed at construction until the
 * task runs.
 */
package cn.callalin.android.qichetoutiao.lib.home;

class TabSelectTask implements Runnable {

    final NewsHomePageFragment fragment;

    final int index;

    TabSelectTask(NewsHomePageFragment newsHomePageFragment, int idx) {
        this.fragment = newsHomePageFragment;
        this.index = idx;
    }

    @Override
    public void run() {
        fragment.switchTab(index);
    }
}
