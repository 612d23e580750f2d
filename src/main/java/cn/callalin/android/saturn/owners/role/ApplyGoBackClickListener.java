/*
 * When clicked, closes the role application page by finishing the activity it holds.
 */
package cn.callalin.android.saturn.owners.role;

import android.view.View;

class ApplyGoBackClickListener implements View.OnClickListener {
    final RoleApplyActivity activity;

    ApplyGoBackClickListener(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
