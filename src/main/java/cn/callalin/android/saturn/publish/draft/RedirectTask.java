/*
 * Opens the screen chosen after a draft is published: the new topic's detail page for TOPIC, or
 * the first tag's detail page for TAG. The target, the published data and the tag id are fixed at
 * construction. Nothing is opened if the editor was destroyed before the task runs.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

class RedirectTask implements Runnable {

    final  DraftEditorFragment editor;
    final  TopicListJsonData data;
    final  NewTopicParams.RedirectLocation location;
    final  long tagId;
    RedirectTask( DraftEditorFragment editor, NewTopicParams.RedirectLocation location, TopicListJsonData data, long tagId) {
        this.editor = editor;
        this.location = location;
        this.data = data;
        this.tagId = tagId;
    }

    public void run() {
        if (!this.editor.destroyed) {
            switch (this.location) {
                case TOPIC:
                    // The topic id comes from the published data, but the tag id is the one passed
                    // to the constructor.
                    TagDetailNavigator.openTopicDetail(new TopicDetailParams(this.data.getTopicId(), this.tagId));
                    return;
                case TAG:
                    // With an empty tag list no screen is opened; any location other than TOPIC or
                    // TAG also does nothing.
                    if (CollectionUtils.isNotEmpty(this.data.getTagList())) {
                        TagDetailNavigator.openTagDetail(((TagDetailJsonData) this.data.getTagList().get(0)).getTagId());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
