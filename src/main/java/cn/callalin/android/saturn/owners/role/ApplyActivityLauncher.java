/*
 * Starts RoleApplyActivity with the role and tag id as the "role" and "tag_id" extras, which that
 * activity reads in onCreate and rejects when negative; startApply passes it as the callback that
 * runs once the can-apply check lets the user through.
 */
package cn.callalin.android.saturn.owners.role;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import cn.callalin.android.core.config.CallalinConfig;

final class ApplyActivityLauncher implements Runnable {
    final int role;
    final long tagId;

    ApplyActivityLauncher(int role, long tagId) {
        this.role = role;
        this.tagId = tagId;
    }

    @Override
    public void run() {
        ContextWrapper activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            activity = CallalinConfig.getContext();
        }
        Intent intent = new Intent(activity, RoleApplyActivity.class);
        intent.putExtra("role", ApplyActivityLauncher.this.role);
        intent.putExtra("tag_id", ApplyActivityLauncher.this.tagId);
        // Starting an activity from a non-Activity context, such as the application-context
        // fallback, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
    }
}
