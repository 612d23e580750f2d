/*
 * When clicked, starts a role application with the list page's current role and the tag id from
 * its data.
 */
package cn.callalin.android.saturn.owners.role;

import android.view.View;

class ApplyClickListener implements View.OnClickListener {
    final RoleListActivity activity;

    ApplyClickListener(RoleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RoleApplyActivity.startApply(activity.role, activity.data.getTagId());
    }
}
