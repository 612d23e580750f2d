/*
 * Stores the owner's medal list on the fragment and queues a separate sync task that this run does
 * not wait for. It then posts BindOwnMedalTask, which reads the stored list. On error no bind is
 * posted, but hideLoading still runs.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

class LoadOwnMedalTask implements Runnable {
    final MedalFragment fragment;

    LoadOwnMedalTask(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.medalList = new MedalApi().getOwnMedalList(fragment.userId);

            //勋章同步接口
            fragment.syncMedals();

            ToastUtils.post(new BindOwnMedalTask(LoadOwnMedalTask.this));

        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            fragment.hideLoading();
        }
    }
}
