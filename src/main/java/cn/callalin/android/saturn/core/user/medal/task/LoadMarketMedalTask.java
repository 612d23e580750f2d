/*
 * Asks MedalApi for the market medal list of the fragment's userId and posts a BindMarketMedalTask
 * with it through ToastUtils.post. On any exception it only reports the error, and hideLoading
 * runs either way.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class LoadMarketMedalTask implements Runnable {
    final MedalFragment fragment;

    LoadMarketMedalTask(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            final List list = new MedalApi().getMarketMedalList(fragment.userId);
            ToastUtils.post(new BindMarketMedalTask(LoadMarketMedalTask.this, list));

        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            fragment.hideLoading();
        }
    }
}
