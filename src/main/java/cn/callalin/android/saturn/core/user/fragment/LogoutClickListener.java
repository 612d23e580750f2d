package cn.callalin.android.saturn.core.user.fragment;

import android.content.DialogInterface;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.saturn.core.user.event.LogoutEvent;
import cn.callalin.android.saturn.core.user.event.UserEventBus;
import cn.callalin.android.saturn.support.stat.EventStatistics;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final EditProfileFragment this$0;

    LogoutClickListener(EditProfileFragment editProfileFragment) {
        this.this$0 = editProfileFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        LogoutEvent event = new LogoutEvent();
        event.setActivity(this.this$0.getActivity());
        // Posted first so a subscriber can take over logout by marking the event handled.
        UserEventBus.post(event);
        // The default logout and finish run only when nobody handled the event. The statistics
        // line below runs either way.
        if (!event.isHandled()) {
            AccountManager.getInstance().logout();
            this.this$0.getActivity().finish();
        }
        EventStatistics.logEvent("我的资料页-注销登录-点击", this.this$0.user != null ? this.this$0.user.getCallalinId() : "");
    }
}
