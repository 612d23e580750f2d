/*
 * Fetches the users holding the activity's role for its tag through ManagerListApi; when the list
 * is non-empty, it posts an UpdateFollowStatusRunnable that merges their follow status into the
 * shown list.
 */
package cn.callalin.android.saturn.owners.role;

import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.owners.role.api.ManagerListApi;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

class LoadManagersRunnable implements Runnable {
    final RoleListActivity activity;

    LoadManagersRunnable(RoleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The tag id is turned into a string by concatenation, e.g. 42 becomes "42".
            List<UserSimpleJsonData> result = new ManagerListApi().getRoleUsers("" + this.activity.data.getTagId(), this.activity.role);
            // The fetch can finish after the screen is gone, so nothing is posted once the
            // activity is destroyed; failures are only logged.
            if (activity.destroyed) {
                return;
            }
            if (CollectionUtils.isNotEmpty(result)) {
                ToastUtils.post(new UpdateFollowStatusRunnable(this, result));
            }
        } catch (Throwable e) {
            LogUtils.e("TAG", e.getLocalizedMessage());
        }
    }
}
