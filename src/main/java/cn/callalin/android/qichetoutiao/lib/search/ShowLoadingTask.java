/*
 * Turns on the full-screen loading overlay for the search activity. A false flag does nothing, and
 * nothing happens once the activity is dead.
 */
package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ScreenUtils;

class ShowLoadingTask implements Runnable {

    final SearchActivity activity;
    final boolean showLoading;

    ShowLoadingTask(SearchActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        // Checked first so the overlay is never attached to a finished activity.
        if (activity.isActivityDead()) {
            return;
        }
        if (showLoading) {
            ScreenUtils.setFullScreenLoading(true, activity);
        }
    }
}
