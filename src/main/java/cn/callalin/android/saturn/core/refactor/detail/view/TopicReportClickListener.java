/*
 * Handles the report item of a topic's more menu. It dismisses the pop menu and records an
 * ActivityHelper event. It then opens the report dialog for the topic id through
 * CommentDialogHelper and logs the click with the detail service.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.saturn.module.manage.helper.CommentDialogHelper;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

class TopicReportClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu topicDetailMoreMenu;
    final TopicDetailJsonData val$topicData;
    final TopicDetailDataService val$topicDetailService;

    TopicReportClickListener(TopicDetailMoreMenu topicDetailMoreMenu, TopicDetailJsonData val$topicData, TopicDetailDataService val$topicDetailService) {
        this.topicDetailMoreMenu = topicDetailMoreMenu;
        this.val$topicData = val$topicData;
        this.val$topicDetailService = val$topicDetailService;
    }

    @Override
    public void onClick(View view) {
        this.topicDetailMoreMenu.getPopMenu().dismiss();
        // Two separate records are made: this event is recorded before the dialog opens, and the
        // logClick entry comes after.
        ActivityHelper.onEvent("帖子详情-更多-点击举报");
        CommentDialogHelper.showReportDialog(val$topicData.getTopicId());
        this.topicDetailMoreMenu.logClick("话题详情页-点击菜单-点击举报", val$topicDetailService);
    }
}
