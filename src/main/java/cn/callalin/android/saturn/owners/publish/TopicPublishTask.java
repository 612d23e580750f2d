/*
 * Publishes the saved draft through DraftImageStore and then clears the fragment's publishing
 * flag. On success it logs an analytics event, reports the publish state and runs the follow-up
 * for the topic type. Type 100 posts a PublishSuccessTask. Type 105 with a returned topic either
 * redirects through the fragment or dispatches a PublishedEvent to TopicDataManager. A failed
 * publish only clears the flag.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.newly.common.listener.TopicPublishListener;
import cn.callalin.android.saturn.core.topic.report.PublishReporter;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

class TopicPublishTask implements Runnable {
    final PublishFragment fragment;

    TopicPublishTask(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void run() {
        if (!this.fragment.exiting) {
            // The shared uploadCallback is passed in, so image events raised while publishing
            // reach the same count and cleanup tasks.
            DraftImageStore.PublishResult result = new DraftImageStore().publishDraft(this.fragment.draftData.getDraftEntity().getId(), this.fragment.uploadCallback);
            // The flag is cleared before the result is checked, so it is reset whether the publish
            // succeeded or failed.
            this.fragment.publishing = false;
            if (result.isSuccess()) {
                TopicListJsonData back = result.getBack();
                // Only types 100 and 105 log an event; any other type still goes on to the
                // reporting below.
                switch (this.fragment.params.topicType) {
                    case 100:
                        ActivityHelper.onEvent("点击发帖－点击话题－发布成功");
                        break;
                    case 105:
                        ActivityHelper.onEvent("点击发帖－点击提问－发布成功");
                        break;
                }
                // The state is set on the shared reporter's param before report reads it, using
                // the fragment's report source.
                PublishReporter.getInstance().getParam().setPublishState(1);
                PublishReporter.getInstance().report(this.fragment.getReportFrom());
                if (this.fragment.params.topicType == 100) {
                    ToastUtils.post(new PublishSuccessTask(this));
                } else if (this.fragment.params.topicType == 105 && back != null) {
                    // When a redirect target is present, it is used instead of broadcasting the
                    // new topic, and the draft's tag id goes with it.
                    if (this.fragment.params.redirect != null) {
                        this.fragment.openRedirect(this.fragment.params.redirect, back, this.fragment.draftData.getDraftEntity().getTagId());
                    } else {
                        TopicDataManager.getInstance().dispatch(new TopicPublishListener.PublishedEvent(back));
                    }
                }
            }
        }
    }
}
