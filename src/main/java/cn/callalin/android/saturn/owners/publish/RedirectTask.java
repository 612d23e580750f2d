/*
 * Opens either the detail page of a published topic or the detail page of that topic's first tag,
 * depending on the requested redirect location, and then finishes the publish fragment. It carries
 * the topic returned by publishing and a tag id. Nothing runs if the fragment is already exiting.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.module.topiclist.util.TagDetailNavigator;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

class RedirectTask implements Runnable {
    final PublishFragment fragment;
    final OwnerNewTopicParams.RedirectLocation location;
    final long tagId;
    final TopicListJsonData topicData;

    RedirectTask(PublishFragment publishFragment, OwnerNewTopicParams.RedirectLocation redirectLocation, TopicListJsonData topicListJsonData, long j) {
        this.fragment = publishFragment;
        this.location = redirectLocation;
        this.topicData = topicListJsonData;
        this.tagId = j;
    }

    public void run() {
        if (!this.fragment.exiting) {
            switch (this.location) {
                case TOPIC:
                    // The topic detail is opened with the topic's id and the tag id that was
                    // passed in, not one taken from the topic.
                    TagDetailNavigator.openTopicDetail(new TopicDetailParams(this.topicData.getTopicId(), this.tagId));
                    break;
                case TAG:
                    // Only the first tag is used; with an empty tag list nothing is opened, but
                    // the fragment still finishes.
                    if (CollectionUtils.isNotEmpty(this.topicData.getTagList())) {
                        TagDetailNavigator.openTagDetail(((TagDetailJsonData) this.topicData.getTagList().get(0)).getTagId());
                        break;
                    }
                    break;
            }
            // The fragment finishes after every handled location, even when no page was opened.
            this.fragment.finish();
        }
    }
}
