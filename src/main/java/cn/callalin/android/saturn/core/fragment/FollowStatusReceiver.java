/*
 * Reacts to follow-action broadcasts for a TalentFragment by finding the affected user in the
 * loaded talent page and refreshing that user's follow button. The intent must carry the change
 * action and a FollowingManager.ActionInfo extra. The user is searched in order among the leader,
 * the managers and the daren list, stopping at the first id match. The button is found in
 * contentLayout by a view tag equal to the user id.
 */
package cn.callalin.android.saturn.core.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.api.data.UserLocationJsonData;
import cn.callalin.android.saturn.core.manager.FollowingManager;
import cn.callalin.android.saturn.sdk.data.UserRankJsonData;

class FollowStatusReceiver extends BroadcastReceiver {

    final TalentFragment fragment;

    FollowStatusReceiver(TalentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (!"cn.callalin.android.saturn.ACTION_ACTION_CHANGE".equals(action)) {
            return;
        }

        FollowingManager.ActionInfo actionInfo = (FollowingManager.ActionInfo) intent
                .getSerializableExtra("__attention_info__");

        if (actionInfo == null)
            return;

        // Nothing is done before the talent page has loaded or when its daren list is empty, even
        // if the leader or a manager would match.
        if (fragment.talentPageData == null || CollectionUtils.isEmpty(fragment.talentPageData.getDarenList())) {
            return;
        }

        // An operation status of -1 shows a failure toast and leaves the follow state unchanged.
        if (actionInfo.getOperationStatus() == -1) {
            Toast.makeText(fragment.getContext(), "关注失败", Toast.LENGTH_SHORT).show();
            return;
        }

        String actionUserId = actionInfo.getUserId();
        UserLocationJsonData foundUser = null;
        if (fragment.talentPageData.getLeader() != null && actionUserId.equals(fragment.talentPageData
                .getLeader().getUserId())) {
            foundUser = fragment.talentPageData.getLeader();
        }

        if (foundUser == null && !CollectionUtils.isEmpty(fragment.talentPageData.getManagers())) {
            for (UserLocationJsonData userLocationJsonData : fragment.talentPageData.getManagers()) {
                if (actionUserId.equals(userLocationJsonData.getUserId())) {
                    foundUser = userLocationJsonData;
                    break;
                }
            }
        }

        if (foundUser == null && !CollectionUtils.isEmpty(fragment.talentPageData.getDarenList())) {
            for (UserRankJsonData darenUser : fragment.talentPageData.getDarenList()) {
                if (actionUserId.equals(darenUser.getUser().getUserId())) {
                    foundUser = darenUser.getUser();
                    break;
                }
            }
        }

        // The follow status is set to 1 and redrawn only when both the tagged view and the user
        // exist; the success toast below appears either way.
        TextView tvFollow = (TextView) fragment.contentLayout.findViewWithTag(actionUserId);
        if (tvFollow != null && foundUser != null) {
            foundUser.setFollowStatus(1);
            fragment.updateFollowView(tvFollow, foundUser);
        }
        Toast.makeText(fragment.getContext(), "已关注", Toast.LENGTH_SHORT).show();
    }
}
