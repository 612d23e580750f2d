/*
 * Sends the reordered medal list to MedalApi.updateMedalOrder. A failure is only reported, and the
 * loading state is left untouched because this task is not counted.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.util.List;

class SaveMedalOrderTask implements Runnable {
    final MedalFragment fragment;
    final List medalList;

    SaveMedalOrderTask(MedalFragment medalFragment, List list) {
        this.fragment = medalFragment;
        this.medalList = list;
    }

    @Override
    public void run() {
        try {
            new MedalApi().updateMedalOrder(medalList);
        } catch (Exception e) {
            ErrorReporter.e(e);
        }
    }
}
