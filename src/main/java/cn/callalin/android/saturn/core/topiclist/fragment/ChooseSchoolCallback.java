/*
 * Handles the result of joining a school. Only a success does anything: it restarts the tag detail
 * page for the joined school's tag. Failure and cancel are no-ops.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import androidx.fragment.app.FragmentActivity;

import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.shared.core.user.region.SchoolJoinCallback;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;

class ChooseSchoolCallback implements SchoolJoinCallback {

    final SchoolFragment fragment;

    ChooseSchoolCallback(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onSuccess() {
        FragmentActivity activity = fragment.getActivity();
        // Does nothing if the host activity is already finished, so no navigation starts from a
        // dead screen.
        if (ActivityHelper.isActivityFinished(activity)) {
            return;
        }
        // Only a TagDetailActivity host is replaced. It is finished, and the detail page is
        // reopened with the tagId of the current school from SchoolManager.
        if (activity instanceof TagDetailActivity) {
            fragment.getActivity().finish();
            TagDetailNavigator.openTagDetail(fragment.getSchoolInfo().getTagId());
        }
    }

    @Override
    public void onCancel() {
    }
}
