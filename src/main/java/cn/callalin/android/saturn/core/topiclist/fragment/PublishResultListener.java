/*
 * Listens for publish results from PublishManager and records statistics when a topic is published
 * successfully. Progress updates are ignored.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.saturn.support.stat.EventStatistics;
import cn.callalin.android.saturn.core.db.data.DraftData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.shared.core.publish.PublishManager;

class PublishResultListener implements PublishManager.PublishListener {

    final BaseTopicListFragment fragment;

    PublishResultListener(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(DraftData data, int maxProgress) {
    }

    @Override
    public void onPublishSuccess(TopicListJsonData topicData, DraftData data) {
        // 埋点处理
        EventLogger.onEvent("标签页－发帖成功");
        // The detailed stat is logged only when this page's tag detail is loaded and its tagId
        // equals the fragment's tagId. Publishes from any other state are not counted under this
        // page.
        try {
            if (topicData != null
                    && fragment.listParams != null
                    && fragment.listParams.getTagDetailJsonData() != null
                    && fragment.tagId == fragment.listParams.getTagDetailJsonData().getTagId()) {
                EventStatistics.logEvent("标签页-点击发帖-发帖成功", null,
                        String.valueOf(fragment.listParams.getTagDetailJsonData().getTagType()),
                        String.valueOf(topicData.getTopicType()));
            }
        } catch (Exception e) {
            // Swallowing any exception keeps a failure in statistics from escaping the publish
            // callback.
            e.printStackTrace();
        }
    }
}
