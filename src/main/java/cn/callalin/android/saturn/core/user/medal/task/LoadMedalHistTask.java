/*
 * Asks MedalApi for the medal history of the fragment's userId and hands it to a BindMedalHistTask
 * through ToastUtils.post. Errors are reported without binding, and the finally block always
 * releases one pending count.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class LoadMedalHistTask implements Runnable {
    final MedalFragment fragment;

    LoadMedalHistTask(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            final List list = new MedalApi().getMedalHistory(fragment.userId);
            ToastUtils.post(new BindMedalHistTask(LoadMedalHistTask.this, list));

        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            fragment.hideLoading();
        }
    }
}
