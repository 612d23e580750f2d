/*
 * Calls MedalApi.syncMedalData once and reports any exception; it touches no fragment state and
 * does not affect the loading count.
 */
package cn.callalin.android.saturn.core.user.medal.task;

import cn.callalin.android.saturn.common.api.MedalApi;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

class SyncMedalTask implements Runnable {
    final MedalFragment fragment;

    SyncMedalTask(MedalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            new MedalApi().syncMedalData();
        } catch (Exception e) {
            ErrorReporter.e(e);
        }
    }
}
