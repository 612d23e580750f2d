/*
 * Loads pages of unanswered questions for an AskRecommendFragment's tag.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import java.util.List;

import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.shared.tag.data.TagTopicLoader;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * The questions of the fragment's tag that still wait for an answer.
 */
class AskRecommendFetcher extends PageFetcher<TopicItemViewModel> {
    final AskRecommendFragment fragment;

    AskRecommendFetcher(AskRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<TopicItemViewModel> fetchData(PageModel page) {
        // Builds a minimal tag from the fragment's tagId and name, then asks TagTopicLoader for
        // the TAB_ASK_UNSOLVED sub-tab with null hidden tabs, passing the adapter's current items
        // as convertToItems does.
        TagDetailJsonData tag = new TagDetailJsonData(fragment.tagId, 0, fragment.name);
        return TagTopicLoader.loadTagTopics(page, tag, TagSubTab.TAB_ASK_UNSOLVED, null, fragment.adapter.getData());
    }
}
