package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;

/**
 * Popup menu action for deleting the topic. Any confirmation or request is handled by deleteTopic
 * in the menu.
 */
class DeleteClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu this$0;
    final TopicDetailDataService val$topicDetailService;
    final TopicDetailJsonData val$topicData;

    DeleteClickListener(TopicDetailMoreMenu this$0, TopicDetailJsonData val$topicData, TopicDetailDataService val$topicDetailService) {
        this.this$0 = this$0;
        this.val$topicData = val$topicData;
        this.val$topicDetailService = val$topicDetailService;
    }

    @Override
    public void onClick(View view) {
        this.this$0.getPopMenu().dismiss();
        // The delete is triggered before the click is logged, so logging does not delay the
        // action.
        this.this$0.deleteTopic(val$topicData);
        this.this$0.logClick("话题详情页-点击菜单-点击删除", val$topicDetailService);
    }
}
