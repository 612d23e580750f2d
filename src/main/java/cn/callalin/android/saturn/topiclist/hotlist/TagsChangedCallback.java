/*
 * Applies tag edits to the presenter's bound topic. The added and removed tags update the topic's
 * own tag list, and the label list is rebuilt from it and pushed to the tag view. The added tags
 * are then stored through TagStorage.
 */
package cn.callalin.android.saturn.topiclist.hotlist;

import cn.callalin.android.saturn.core.topiclist.mvp.view.TopicListCommonView;
import cn.callalin.android.saturn.module.common.tag.storage.TagStorage;
import cn.callalin.android.saturn.module.manage.helper.TagChangeCallback;
import cn.callalin.android.saturn.module.topiclist.data.TagLabelConverter;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.Collection;

class TagsChangedCallback implements TagChangeCallback {
    final TopicListCommonPresenter presenter;

    TagsChangedCallback(TopicListCommonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagsChanged(Collection<TagDetailJsonData> added, Collection<TagDetailJsonData> removed) {
        // Adding before removing means a tag that appears in both collections ends up removed, and
        // removeAll drops every element equal to one in removed.
        this.presenter.viewModel.topicData.getTagList().addAll(added);
        this.presenter.viewModel.topicData.getTagList().removeAll(removed);
        this.presenter.viewModel.tagLabelList = TagLabelConverter.toTagLabelList(this.presenter.viewModel.topicData.getTagList());
        ((TopicListCommonView) this.presenter.view).getTags().setTagList(this.presenter.viewModel.tagLabelList);
        // Only the added collection is saved; removed tags are not passed to storage.
        TagStorage.saveTags(added);
    }
}
