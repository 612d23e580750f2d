/*
 * Forwards a click on the submit button to RoleApplyActivity.submit, which handles all validation
 * and guards against repeat submits.
 */
package cn.callalin.android.saturn.owners.role;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final RoleApplyActivity activity;

    SubmitClickListener(RoleApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
