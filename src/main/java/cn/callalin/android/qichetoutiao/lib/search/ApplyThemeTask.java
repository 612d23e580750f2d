package cn.callalin.android.qichetoutiao.lib.search;

import cn.callalin.android.core.utils.ScreenUtils;

/**
 * Status bar text dark on the light theme and light on the dark one.
 */
class ApplyThemeTask implements Runnable {
    final SearchCustomActivity activity;
    final boolean dark;

    ApplyThemeTask(SearchCustomActivity activity, boolean dark) {
        this.activity = activity;
        this.dark = dark;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ScreenUtils.setStatusBarMode(dark, activity);
        }
    }
}
