/*
 * Opens the car-series tag detail when a serial report arrives for a tap the user made. The tag
 * detail is opened only when the report is non-null and pendingReport is set, with the detail
 * page's entrance hidden.
 */
package cn.callalin.android.saturn.owners.home.community;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.topic.report.model.SerialInfo;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;

class SerialReportListener implements ReportTaskBase.ReportCallback<SerialInfo> {
    final CommunityFragment communityFragment;

    SerialReportListener(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    @Override
    public void onResult(SerialInfo report) {
        if (report != null && communityFragment.pendingReport) {
            // Type 9 is used, with the serial id turned into a string. For example, serial id 123
            // becomes "123".
            TagDetailParams params = new TagDetailParams(9, "" + report.getSerialId());
            params.setShowEntranceInDetail(false);
            TagDetailNavigator.openTagDetail(params);
        }
        // The flag is cleared whether or not navigation happened, so one tap opens at most one
        // page.
        communityFragment.pendingReport = false;
    }
}
