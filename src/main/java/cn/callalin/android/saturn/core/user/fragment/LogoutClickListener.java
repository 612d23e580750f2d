/*
 * Handles the confirm button of the logout dialog. It first offers a LogoutEvent on the user event
 * bus. Only if no subscriber marks the event handled does it log out through AccountManager and
 * finish the host activity. The click statistic is logged in both cases.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.saturn.core.user.event.LogoutEvent;
import cn.callalin.android.saturn.core.user.event.UserEventBus;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment editProfileFragment;

    LogoutClickListener(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the event is posted, so the dialog is gone whichever path follows.
        dialog.dismiss();
        LogoutEvent event = new LogoutEvent();
        event.setActivity(this.editProfileFragment.getActivity());
        UserEventBus.post(event);
        // When a subscriber marks the event handled, this listener skips its own logout and
        // activity finish.
        if (!event.isHandled()) {
            AccountManager.getInstance().logout();
            this.editProfileFragment.getActivity().finish();
        }
        EventStatistics.logEvent("我的资料页-注销登录-点击", this.editProfileFragment.user != null ? this.editProfileFragment.user.getCallalinId() : "");
    }
}
