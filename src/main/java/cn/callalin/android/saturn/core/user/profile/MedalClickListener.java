/*
 * Opens the medal list for the user shown in the profile header. The model is captured when the
 * header is bound and is read again on each click.
 */
package cn.callalin.android.saturn.core.user.profile;

import android.view.View;

import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.user.model.UserProfileTopViewModel;
import cn.callalin.android.saturn.sdk.data.UserJsonData;

class MedalClickListener implements View.OnClickListener {
    final UserProfileTopPresenter userProfileTopPresenter;
    final UserProfileTopViewModel model;

    MedalClickListener(UserProfileTopPresenter userProfileTopPresenter, UserProfileTopViewModel userProfileTopViewModel) {
        this.userProfileTopPresenter = userProfileTopPresenter;
        this.model = userProfileTopViewModel;
    }

    @Override
    public void onClick(View v) {
        UserJsonData userJsonData = this.model.getUserJsonData();
        // Without user data the click does nothing, and no event is logged.
        if (userJsonData == null) {
            return;
        }
        EventLogger.onEvent("个人中心-点击勋章icon");
        // Passes the user's id and nickname; the trailing true is forwarded to the navigator
        // unchanged.
        TagDetailNavigator.openUserMedals(userJsonData.getCallalinId(), userJsonData.getNickname(), true);
    }
}
