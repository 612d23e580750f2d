/*
 * Handles the favorite item of a topic's more menu. It dismisses the pop menu, favorites the topic
 * by its id through FavoriteHelper and logs the click with the detail service.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.view.View;

import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.utils.FavoriteHelper;

class FavoriteClickListener implements View.OnClickListener {
    final TopicDetailMoreMenu topicDetailMoreMenu;
    final TopicDetailJsonData val$topicData;
    final TopicDetailDataService val$topicDetailService;

    FavoriteClickListener(TopicDetailMoreMenu topicDetailMoreMenu, TopicDetailJsonData val$topicData, TopicDetailDataService val$topicDetailService) {
        this.topicDetailMoreMenu = topicDetailMoreMenu;
        this.val$topicData = val$topicData;
        this.val$topicDetailService = val$topicDetailService;
    }

    @Override
    public void onClick(View view) {
        this.topicDetailMoreMenu.getPopMenu().dismiss();
        // Only the topic id is passed on, so the favorite call does not use the rest of the held
        // topic data.
        FavoriteHelper.favoriteTopic(val$topicData.getTopicId());
        this.topicDetailMoreMenu.logClick("话题详情页-点击菜单-点击收藏", val$topicDetailService);
    }
}
