/*
 * Handles a tap on the community avatar. The user profile opens only when the login check returns
 * false, and the click event is logged in both cases.
 */
package cn.callalin.android.saturn.owners.home.community;

import android.view.View;

import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

class AvatarClickListener implements View.OnClickListener {
    final OwnerHomeFragment fragment;

    AvatarClickListener(OwnerHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!ActivityHelper.startLoginIfNeeded("车主社区")) {
            TagDetailNavigator.openUserProfile(fragment.getActivity(), null, null);
        }
        // This runs after the branch, so the click is counted even when the login path was taken.
        EventLogger.onEvent("车友圈-点击个人中心头像");
    }
}
