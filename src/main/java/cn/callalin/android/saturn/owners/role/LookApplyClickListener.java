/*
 * Click listener that builds the duty page's address from the API host and the application page's
 * role number, then hands it to the URL navigator.
 */
package cn.callalin.android.saturn.owners.role;

import android.view.View;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Opens the page that tells what the role's holder does.
 */
class LookApplyClickListener implements View.OnClickListener {
    final RoleApplyActivity activity;

    LookApplyClickListener(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The role is read at click time, not at construction; role 2 gives HOST +
        // "/api/open/role/duty.htm?role=2".
        UrlNavigator.navigate(BaseApi.HOST + "/api/open/role/duty.htm?role=" + activity.role, true);
    }
}
