/*
 * Dialog button handler that removes the model's topic from favorites by passing FavoriteUtils the
 * topic id, the current activity, and the progress, success and failure texts.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import android.content.DialogInterface;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.utils.FavoriteUtils;

class CancelFavoriteClickListener implements DialogInterface.OnClickListener {
    final TopicListCommonPresenter presenter;
    final TopicListCommonViewModel model;

    CancelFavoriteClickListener(TopicListCommonPresenter presenter, TopicListCommonViewModel topicListCommonViewModel) {
        this.presenter = presenter;
        this.model = topicListCommonViewModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is attached to triggers
        // the cancel.
        FavoriteUtils.cancelFavorite(this.model.topicData.getTopicId(),
                CallalinConfig.getCurrentActivity(),
                "取消收藏中...",
                "取消收藏成功！",
                "取消失败");
    }
}
