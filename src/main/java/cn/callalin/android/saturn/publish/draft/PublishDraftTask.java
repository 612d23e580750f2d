/*
 * Publishes the current draft through DraftImageStore and then reacts to the result. On success
 * the returned data is parsed with fastjson into a TopicListJsonData. The editor then either
 * redirects to the configured location or broadcasts a PublishedEvent through TopicDataManager,
 * and an analytics event is logged for topic types 100 and 105. Nothing happens if the editor was
 * destroyed before the task runs.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.core.newly.common.listener.TopicPublishListener;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

import com.alibaba.fastjson.JSON;

class PublishDraftTask implements Runnable {
    final DraftEditorFragment editor;
    PublishDraftTask(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void run() {
        if (!this.editor.destroyed) {
            // The editor's uploadCallback is passed in, so progress during publishing is reported
            // through the same callback that UploadImagesTask uses.
            DraftImageStore.PublishResult publishResult = new DraftImageStore().publishDraft(this.editor.draftData.getDraftEntity().getId(), this.editor.uploadCallback);
            // The publishing flag is cleared whatever the result, before success is checked.
            this.editor.publishing = false;
            if (publishResult.isSuccess()) {
                TopicListJsonData topicListJsonData = JSON.parseObject(publishResult.getData(), TopicListJsonData.class);
                // A null parse result skips both the redirect and the broadcast, but the analytics
                // event below is still logged.
                if (topicListJsonData != null) {
                    if (this.editor.params.redirect != null) {
                        this.editor.redirectAfterPublish(this.editor.params.redirect, topicListJsonData, this.editor.draftData.getDraftEntity().getTagId());
                    } else {
                        TopicDataManager.getInstance().notifyEvent(new TopicPublishListener.PublishedEvent(topicListJsonData));
                    }
                }
                // Other topic types log nothing; each case returns because nothing follows the
                // switch.
                switch (this.editor.params.topicType) {
                    case 100:
                        ActivityHelper.onEvent("点击发帖－点击话题－发布成功");
                        return;
                    case 105:
                        ActivityHelper.onEvent("点击发帖－点击提问－发布成功");
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
