/*
 * Polls the fragment's tryCheck, storing the result in checkPassed and reposting itself until a
 * check passes.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.core.utils.UiUtils;

class RetryCheckRunnable implements Runnable {

    private final VideoListFragment fragment;

    RetryCheckRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    // 检查未通过时128ms后重试
    @Override
    public void run() {
        fragment.checkPassed = fragment.tryCheck();
        if (!fragment.checkPassed) {
            UiUtils.postDelayed(this, 128);
        }
    }
}
