/*
 * On click, opens the tag search page for a topic and then logs the click. It passes the current
 * tag set, the maximum tag count from remote config and the label names of the tags that cannot be
 * removed.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import android.view.View;

import cn.callalin.android.saturn.module.main.event.EventLogger;
import cn.callalin.android.saturn.core.data.SaturnRemoteConfig;
import cn.callalin.android.saturn.core.newly.search.activity.SearchActivity;
import cn.callalin.android.saturn.core.newly.search.data.http.model.SelectedTagList;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * TagSearchClickListener
 * 功能描述：点击添加标签, 打开标签搜索页
 */

class TagSearchClickListener implements View.OnClickListener {
    final NewTopicInfoPresenter presenter;

    TagSearchClickListener(NewTopicInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        List<String> tagIds = new ArrayList<>();
        // Only tags that are not removable contribute, and label names are what gets collected.
        for (TagDetailJsonData tag : presenter.tagMap.values()) {
            if (!tag.isRemovable()) {
                tagIds.add(tag.getLabelName());
            }
        }
        String from = null;
        // The search page needs a bound draft with params. The tagId and topicType arguments
        // below read draftModel.params directly.
        if (presenter.draftModel != null && presenter.draftModel.params != null) {
            from = presenter.draftModel.params.from;
        } else {
            // Without a bound model and params, nothing is opened and no event is logged.
            return;
        }
        // The selected set is a HashSet copy of the map's values, and the limit is the second
        // value of the configured tag count range.
        SearchActivity.start(presenter.view.getContext(),
                "",
                new SelectedTagList(new HashSet<>(presenter.tagMap.values()), SaturnRemoteConfig.getNewTopicTagCountRange().second),
                String.valueOf(presenter.draftModel.params.tagId),
                presenter.draftModel.params.topicType,
                SearchTagRequestBuilder.SearchTagType.TOPIC,
                tagIds,
                from);
        EventLogger.onEvent("发帖－点击添加标签");
    }
}
