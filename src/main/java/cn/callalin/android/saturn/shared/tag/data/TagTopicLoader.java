/*
 * Fetches one page of topics for a tag, a city or a driving school and turns each topic into a
 * list-row view model. The three public loaders differ only in the request they build and in the
 * tag id and page location stamped on the rows. All of them go through load, which sends the
 * PageModel's cursor, stores the next cursor back and drops duplicates. A failed request is
 * reported and gives null with the page model unchanged; a successful one may give an empty list.
 */
package cn.callalin.android.saturn.shared.tag.data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.data.TopicAskExtraJsonData;
import cn.callalin.android.saturn.core.newly.common.request.BaseApiRequest;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListData;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListAskViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.sdk.model.SchoolInfo;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicItemViewModel;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.topiclist.request.TagTopicListRequest;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * Loads a page of a tag's topics (of a sub-tab, a city or a driving school) as list rows; topics
 * the list already shows are left out. null when the page could not be loaded.
 */
public class TagTopicLoader {

    public static List<TopicItemViewModel> loadTagTopics(PageModel page, TagDetailJsonData tag, TagSubTab selectedTag,
                                                         List<Integer> hideTabs, List<TopicItemViewModel> shown) {
        TagTopicListRequest request = new TagTopicListRequest().setTagId(tag.getTagId()).setTagType(tag.getTagType()).setTagName(tag.getTagName()).setTagSubTab(selectedTag);
        // Rows take the selected sub-tab's page location, or the tag list's location when no
        // sub-tab is chosen.
        return load(request, page, tag.getTagId(), selectedTag == null ? PageLocation.tagTopicList : selectedTag.getPageLocation(), shown);
    }

    public static List<TopicItemViewModel> loadCityTopics(PageModel page, TagDetailJsonData tag, final String cityCode, TagSubTab selectedTag,
                                                          List<Integer> hideTabs, List<TopicItemViewModel> shown) {
        // tag may be null here, and the rows then carry tag id 0.
        return load(new AreaRequest("cityCode", cityCode, selectedTag), page, tag == null ? 0 : tag.getTagId(), PageLocation.tagTopicList, shown);
    }

    public static List<TopicItemViewModel> loadSchoolTopics(PageModel page, SchoolInfo school, TagSubTab selectedTag,
                                                            List<Integer> hideTabs, List<TopicItemViewModel> shown) {
        // school must not be null, because its code and tag id are read directly.
        return load(new AreaRequest("schoolCode", school.getSchoolCode(), selectedTag), page, school.getTagId(), PageLocation.tagTopicList, shown);
    }

    private static List<TopicItemViewModel> load(BaseApiRequest<TopicListResponse> request, PageModel page, long tagId,
                                                 PageLocation location, List<TopicItemViewModel> shown) {
        request.setCursor(page.getCursor());
        TopicListData data;
        try {
            data = request.build().execute().getData();
        } catch (RequestException e) {
            ErrorReporter.e(e);
            return null;
        }
        // A null next cursor marks the last page.
        page.setNextPageCursor(data.isHasMore() ? data.getCursor() : null);
        Set<Long> ids = new HashSet<>();
        // Topics already on screen are collected only when the page model has a cursor, as when
        // appending. Without one, every returned topic is kept except repeats within the page
        // itself.
        if (shown != null && page.getCursor() != null) {
            for (TopicItemViewModel model : shown) {
                if (model instanceof TopicListCommonViewModel) {
                    ids.add(((TopicListCommonViewModel) model).topicData.getTopicId());
                }
            }
        }
        List<TopicItemViewModel> list = new ArrayList<>();
        if (data.getItemList() != null) {
            for (TopicListJsonData topic : data.getItemList()) {
                // Set.add returns false for an id already seen, so one check skips both shown
                // topics and repeats within this page. Example: shown ids 5 and 6, and the page
                // returns 6, 7, 7: only one row, for 7, is added.
                if (ids.add(topic.getTopicId())) {
                    list.add(toViewModel(topic, tagId, location));
                }
            }
        }
        return list;
    }

    public static TopicItemViewModel toViewModel(TopicListJsonData topic, long tagId, PageLocation location) {
        TopicListCommonViewModel common = new TopicListCommonViewModel(topic, tagId, 0, location);
        // Ask topics get the common model wrapped in an ask view model along with their parsed
        // extra data. All other types return the common model as it is.
        if (ApiErrorHelper.isAskTopic(topic.getTopicType())) {
            return new TopicListAskViewModel(TopicItemViewModel.TopicItemType.TOPIC_ASK, common,
                    TopicAskExtraJsonData.from(topic.getExtraData()), null, location, null, 0, null);
        }
        return common;
    }

    /** The topics of a city's or a driving school's tag. */
    static class AreaRequest extends BaseApiRequest<TopicListResponse> {
        private final String key;
        private final String code;
        private final TagSubTab tab;

        AreaRequest(String key, String code, TagSubTab tab) {
            this.key = key;
            this.code = code;
            this.tab = tab;
        }

        @Override
        protected String getUrlPath() {
            return "/api/open/tag/topic-list.htm";
        }

        @Override
        protected Class<TopicListResponse> getResponseClass() {
            return TopicListResponse.class;
        }

        @Override
        protected void setParams(Params params) {
            super.setParams(params);
            // key is "cityCode" or "schoolCode", as the loaders pass it; the sub-tab adds only its
            // sort value.
            params.put(key, code);
            if (tab != null) {
                params.put("sort", tab.getParams().get("sort"));
            }
        }
    }
}
