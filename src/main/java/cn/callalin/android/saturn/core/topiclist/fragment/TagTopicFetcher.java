/*
 * Loads one page of tag topics with state shared through the fragment. On the first call it loads
 * the tag detail and resets currentPage. After that it fires onBeforeLoadTopics, picks a default
 * sub-tab, loads topics, increments currentPage and fires onTopicsLoaded. For example, on the
 * first successful call currentPage goes 0 to 1, and on the next call 1 to 2.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.ui.framework.fetcher.PageFetcher;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

import java.util.List;

class TagTopicFetcher extends PageFetcher<TopicItemViewModel> {

    final BaseTopicListFragment fragment;

    TagTopicFetcher(BaseTopicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<TopicItemViewModel> fetchData(PageModel page) {
        // Uses the tagId from the loaded detail when there is one, and the tagId in the list
        // params otherwise.
        long tagId = fragment.listParams.getTagDetailJsonData() == null ?
                fragment.listParams.getTagId() : fragment.listParams.getTagDetailJsonData().getTagId();

        // The detail loads only once. loaded is set only after loadTagDetail returns, so a failed
        // attempt is retried on the next fetch.
        if (!fragment.loaded) {
            try {
                fragment.listParams.setTagDetailJsonData(fragment.loadTagDetail(tagId));
                fragment.loaded = true;

                fragment.onTagDetailLoaded(fragment.listParams);
            } catch (ApiException e) {
                // An API error shows its message and returns null. Other exceptions are reported
                // and also return null.
                ToastUtils.showToast(e.getMessage());
                return null;
            } catch (Exception e) {
                ErrorReporter.e(e);
                return null;
            } finally {
                // 无论是否加载成功，都重置页码
                ((Runnable) () -> fragment.currentPage = 0).run();
            }
        }

        ((Runnable) fragment::onBeforeLoadTopics).run();

        // 未选择tab时，默认选中第一个tab
        if (fragment.listParams.getTagDetailJsonData() != null
                && fragment.listParams.getSelectedTag() == null
                && fragment.listParams.getTagDetailJsonData().getConfig() != null
                && CollectionUtils.isNotEmpty(fragment.listParams.getTagDetailJsonData().getConfig().getShowTabs())) {
            // With no selected tab, the first shown tab becomes selected at index 0, so loadTopics
            // always has a tab when the config lists any.
            fragment.listParams.setSelectedTag(TagSubTab.from(
                    fragment.listParams.getTagDetailJsonData().getConfig().getShowTabs().get(0), 0));
        }

        List<TopicItemViewModel> data = fragment.loadTopics(page);

        // 更新页码
        fragment.currentPage++;
        ((Runnable) fragment::onTopicsLoaded).run();
        return data;
    }

}
