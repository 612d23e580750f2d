/*
 * When clicked, closes the role list page by finishing the list activity it holds.
 */
package cn.callalin.android.saturn.owners.role;

import android.view.View;

class ListGoBackClickListener implements View.OnClickListener {
    final RoleListActivity activity;

    ListGoBackClickListener(RoleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
