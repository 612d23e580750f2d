/*
 * Opens the area tag detail when an area report arrives for a tap the user made. The tag detail is
 * opened only when the report is non-null and pendingReport is set, with the detail page's
 * entrance hidden.
 */
package cn.callalin.android.saturn.owners.home.community;

import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.model.AreaTagInfo;
import cn.callalin.android.saturn.core.topic.report.ReportTaskBase;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;

class TopicReportListener implements ReportTaskBase.ReportCallback<AreaTagInfo> {
    final CommunityFragment communityFragment;

    TopicReportListener(CommunityFragment communityFragment) {
        this.communityFragment = communityFragment;
    }

    @Override
    public void onResult(AreaTagInfo report) {
        if (report != null && communityFragment.pendingReport) {
            // Type 6 is used, and the tag id is passed as given.
            TagDetailParams params = new TagDetailParams(6, report.getTagId());
            params.setShowEntranceInDetail(false);
            TagDetailNavigator.openTagDetail(params);
        }
        // The flag is cleared in every case, so a late second result opens nothing.
        communityFragment.pendingReport = false;
    }
}
