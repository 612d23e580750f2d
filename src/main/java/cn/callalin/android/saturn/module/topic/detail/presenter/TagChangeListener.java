/*
 * Applies tag edits to the topic on screen. It adds and removes the given tags on the topic data's
 * tag list, then rebuilds the derived tag label list. It rebinds the tag presenter with the
 * changed list and saves it through TagStorage. Each step reads the list again from topic data, so
 * all of them see the same changed list.
 */
package cn.callalin.android.saturn.module.topic.detail.presenter;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.module.common.tag.storage.TagStorage;
import cn.callalin.android.saturn.module.manage.helper.TagChangeCallback;
import cn.callalin.android.saturn.module.topiclist.data.TagLabelConverter;
import cn.callalin.android.saturn.core.newly.channel.mvp.model.ChannelTagModelList;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.ArrayList;
import java.util.Collection;

class TagChangeListener implements TagChangeCallback {
    final TopicDetailBasePresenter presenter;

    TagChangeListener(TopicDetailBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagsChanged(Collection<TagDetailJsonData> added,
                              Collection<TagDetailJsonData> deleted) {
        // A missing list is replaced by an empty ArrayList, so the addAll and removeAll below
        // always have a list to work on.
        if (presenter.commonViewModel.topicData.getTagList() == null) {
            presenter.commonViewModel.topicData.setTagList(new ArrayList<TagDetailJsonData>());
        }
        // Additions run before deletions, so a tag in both collections ends up removed. addAll
        // does not skip tags already in the list.
        if (CollectionUtils.isNotEmpty(added)) {
            presenter.commonViewModel.topicData.getTagList().addAll(added);
        }
        if (CollectionUtils.isNotEmpty(deleted)) {
            // removeAll drops every element equal to one in deleted, using TagDetailJsonData's
            // equals.
            presenter.commonViewModel.topicData.getTagList().removeAll(deleted);
        }
        // Labels are rebuilt from the whole list rather than patched, so they match the list after
        // the edit.
        presenter.commonViewModel.tagLabelList = TagLabelConverter.toTagLabelList(presenter.commonViewModel.topicData.getTagList());
        presenter.tagPresenter.bind(new ChannelTagModelList(presenter.commonViewModel.topicData.getTagList(), presenter.commonViewModel.tagId, true, presenter.commonViewModel.topicData));

        TagStorage.saveTags(presenter.commonViewModel.topicData.getTagList());
    }
}
