/*
 * Opens the profile of the user held by the model when the name view is clicked, using
 * TagDetailNavigator and the model's user id.
 */
package cn.callalin.android.saturn.core.user.listener;

import android.view.View;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.manager.UserNameModel;

final class UserNameClickListener implements View.OnClickListener {
    private final UserNameModel model;

    UserNameClickListener(UserNameModel model) {
        this.model = model;
    }

    @Override
    public final void onClick(View v) {
        TagDetailNavigator.openUserProfile(model.getUserId());
    }
}
