/*
 * Rebuilds the car line's right container with one small text tag per privilege title, or a plain
 * status text when there are none. It reaches the fragment through the LoadTagsRunnable that built
 * it.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.owners.certification.model.PrivilegeModel;

/**
 * The car line shows the user's owner privileges, or that the car is not certified yet.
 */
class ShowTagsRunnable implements Runnable {
    final LoadTagsRunnable loadTagsRunnable;
    final List<PrivilegeModel> privileges;

    ShowTagsRunnable(LoadTagsRunnable task, List<PrivilegeModel> privileges) {
        loadTagsRunnable = task;
        this.privileges = privileges;
    }

    @Override
    public void run() {
        EditProfileFragment fragment = loadTagsRunnable.editProfileFragment;
        // A fragment that is no longer attached has no views worth touching, so the loaded list is
        // dropped.
        if (!fragment.isAdded()) {
            return;
        }
        LinearLayout container = fragment.carVerifyItem.getRightContainer();
        // Clearing first keeps tags from an earlier run from piling up next to the new ones.
        container.removeAllViews();
        if (CollectionUtils.isEmpty(privileges)) {
            fragment.carVerifyItem.setValueText("未认证");
            return;
        }
        // The value text is blanked so the tags alone show the status; otherwise an earlier status
        // text would stay beside them.
        fragment.carVerifyItem.setValueText("");
        for (PrivilegeModel privilege : privileges) {
            TextView tag = new TextView(container.getContext());
            tag.setText(privilege.getTitle());
            tag.setTextSize(12);
            tag.setPadding(12, 2, 12, 2);
            container.addView(tag);
        }
    }
}
