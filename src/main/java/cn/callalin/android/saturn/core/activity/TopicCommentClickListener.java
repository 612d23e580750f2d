/*
 * Tip action for a photo tied to a reply. It opens the owning topic's detail with the comment id
 * set on the params, then logs the same event as the topic link.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.activity.ShowPhotoActivity.PhotoData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;

class TopicCommentClickListener implements View.OnClickListener {
    final PageIndexUpdater pageIndexUpdater;
    final PhotoData val$data;


    TopicCommentClickListener(final PageIndexUpdater pageIndexUpdater, PhotoData photoData) {
        this.pageIndexUpdater = pageIndexUpdater;
        val$data = photoData;
    }

    @Override
    public void onClick(View v) {
        TopicDetailParams params = new TopicDetailParams(val$data.getTopicId(),
                0L);
        // PageIndexUpdater picks this listener only when getCommentId() is above 0, so this id is
        // always positive here.
        params.setCommentId(val$data.getCommentId());
        TagDetailNavigator.openTopicDetail(params);
        EventLogger.onEvent("大图－查看话题");
    }
}
