/*
 * Handles the share item of a topic's more menu. It dismisses the pop menu, logs the click and
 * then opens sharing through SaturnShareUtils with the detail service.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.utils.SaturnShareUtils;

class ShareClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu topicDetailMoreMenu;
    final TopicDetailDataService val$topicDetailService;

    ShareClickListener(TopicDetailMoreMenu topicDetailMoreMenu, TopicDetailDataService val$topicDetailService) {
        this.topicDetailMoreMenu = topicDetailMoreMenu;
        this.val$topicDetailService = val$topicDetailService;
    }

    @Override
    public void onClick(View view) {
        this.topicDetailMoreMenu.getPopMenu().dismiss();
        this.topicDetailMoreMenu.logClick("话题详情页-点击菜单-点击分享", val$topicDetailService);
        // Unlike the delete, favorite and report listeners, this one hands the whole detail
        // service to the share call rather than topic data.
        SaturnShareUtils.share("帖子详情", val$topicDetailService, false);
    }
}
