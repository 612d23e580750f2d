/*
 * Handles the delete item of a topic's more menu. It dismisses the pop menu, passes the topic to
 * TopicDetailMoreMenu.deleteTopic and then logs the click against the detail service.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;

class DeleteClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu topicDetailMoreMenu;
    final TopicDetailDataService val$topicDetailService;
    final TopicDetailJsonData val$topicData;

    DeleteClickListener(TopicDetailMoreMenu topicDetailMoreMenu, TopicDetailJsonData val$topicData, TopicDetailDataService val$topicDetailService) {
        this.topicDetailMoreMenu = topicDetailMoreMenu;
        this.val$topicData = val$topicData;
        this.val$topicDetailService = val$topicDetailService;
    }

    @Override
    public void onClick(View view) {
        this.topicDetailMoreMenu.getPopMenu().dismiss();
        // Deletion is requested before the click is logged, and this listener shows no
        // confirmation of its own.
        this.topicDetailMoreMenu.deleteTopic(val$topicData);
        this.topicDetailMoreMenu.logClick("话题详情页-点击菜单-点击删除", val$topicDetailService);
    }
}
