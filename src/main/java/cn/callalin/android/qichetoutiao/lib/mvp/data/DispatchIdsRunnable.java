/*
 * Carries a synced id list to the manager's setter. The list is therefore assigned when the posted
 * task runs, not on the thread doing the network call.
 */
package cn.callalin.android.qichetoutiao.lib.mvp.data;

import java.util.List;

class DispatchIdsRunnable implements Runnable {
    final NoBindArticleIdManager manager;
    final List ids;

    DispatchIdsRunnable(NoBindArticleIdManager manager, List ids) {
        super();
        this.manager = manager;
        this.ids = ids;
    }

    @Override
    public void run() {
        this.manager.setArticleIds(this.ids);
    }
}
