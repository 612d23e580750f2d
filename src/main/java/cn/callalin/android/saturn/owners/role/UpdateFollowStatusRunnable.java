/*
 * Applies a fetched user list to RoleListActivity's follow states, skipping the update if the
 * activity was destroyed between posting and running; result holds the UserSimpleJsonData items
 * from LoadManagersRunnable.
 */
package cn.callalin.android.saturn.owners.role;

import java.util.List;

class UpdateFollowStatusRunnable implements Runnable {
    final LoadManagersRunnable loadManagersRunnable;
    final List result;

    UpdateFollowStatusRunnable(LoadManagersRunnable loadManagersRunnable, List result) {
        this.loadManagersRunnable = loadManagersRunnable;
        this.result = result;
    }

    @Override
    public void run() {
        if (loadManagersRunnable.activity.destroyed) {
            return;
        }
        loadManagersRunnable.activity.updateFollowStatus(result);
    }
}
