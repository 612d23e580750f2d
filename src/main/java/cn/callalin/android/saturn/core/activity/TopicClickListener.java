/*
 * Tip action for a photo tied to a topic: opens that topic's detail page and logs a statistics
 * event.
 */
package cn.callalin.android.saturn.core.activity;

import android.view.View;

import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.activity.ShowPhotoActivity.PhotoData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;

//查看话题
class TopicClickListener implements View.OnClickListener {
    final PageIndexUpdater pageIndexUpdater;
    final PhotoData val$data;


    TopicClickListener(PageIndexUpdater pageIndexUpdater, PhotoData photoData) {
        this.pageIndexUpdater = pageIndexUpdater;
        val$data = photoData;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the PhotoData captured when the tip was bound, so it matches the page
        // shown at that time.
        TagDetailNavigator.openTopicDetail(new TopicDetailParams(val$data.getTopicId(), 0L));
        EventLogger.onEvent("大图－查看话题");
    }
}
