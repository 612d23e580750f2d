/*
 * On its run thread, asks whether the task "qdjkbd" is finished and posts a SignStateUpdater
 * carrying that answer for the header.
 */
package cn.callalin.android.jifen.lib.ui.view;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.jifen.lib.JifenNavigator;

class SignStatusChecker implements Runnable {
    final JiakaoHeaderView header;

    SignStatusChecker(JiakaoHeaderView jiakaoHeaderView) {
        this.header = jiakaoHeaderView;
    }

    public void run() {
        ToastUtils.post(new SignStateUpdater(this, JifenNavigator.isTaskFinished("qdjkbd")));
    }
}
