/*
 * Loads the viewed user's medal list through getOwnMedalList with the fragment's userId and posts
 * a BindOtherMedalTask for it. A failed call is reported and nothing is bound, but hideLoading in
 * finally still counts this task down.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.user.data.MedalJsonData;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class LoadOtherMedalTask implements Runnable {
    final MedalFragment fragment;

    LoadOtherMedalTask(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            final List<MedalJsonData> list = new MedalApi().getOwnMedalList(fragment.userId);
            ToastUtils.post(new BindOtherMedalTask(LoadOtherMedalTask.this, list));

        } catch (Exception e) {
            ErrorReporter.e(e);
        } finally {
            fragment.hideLoading();
        }
    }
}
