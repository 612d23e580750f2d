/*
 * Two static entry points: search sends USER to the user endpoint and every other type to the
 * topic endpoint with the type's name, while searchTags goes through SearchTagRequestBuilder. Both
 * wrap each row in a SearchItemModel and return an empty list when nothing matches. Any exception
 * is logged and becomes null, so a caller can tell a failed load from an empty page.
 */
package cn.callalin.android.saturn.core.newly.search.data;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.saturn.core.newly.search.data.http.request.SearchTagRequestBuilder;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchTagItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchTopicItemModel;
import cn.callalin.android.saturn.core.newly.search.mvp.model.SearchUserItemModel;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.ui.framework.fetcher.page.PageModel;

/**
 * Loads one page of search results; called off the main thread. null: the request failed.
 */
public class SearchDataSource {
    /**
     * The topic, user and tag requests all use this shared default page size as their limit.
     */
    private static final int PAGE_SIZE = PageModel.DEFAULT_PAGE_SIZE;

    public static List<SearchItemModel> search(String query, SearchType type, int page) {
        try {
            List<SearchItemModel> list = new ArrayList<>();
            // User rows are read field by field; every other type is mapped whole to a topic.
            if (type == SearchType.USER) {
                for (JSONObject user : new Api().list("/api/open/search/user.htm", query, null, page)) {
                    SearchUserItemModel model = new SearchUserItemModel();
                    model.userId = user.getString("userId");
                    model.name = user.getString("name");
                    model.avatar = user.getString("avatar");
                    model.description = user.getString("description");
                    // Only a followStatus of 1 counts as following; any other value, including a
                    // missing field read as 0, does not.
                    model.following = user.getIntValue("followStatus") == 1;
                    model.followCount = user.getIntValue("followCount");
                    list.add(new SearchItemModel(model));
                }
            } else {
                for (JSONObject topic : new Api().list("/api/open/search/topic.htm", query, type.name(), page)) {
                    // Each JSON object is converted straight to TopicListJsonData by fastjson.
                    list.add(new SearchItemModel(new SearchTopicItemModel(topic.toJavaObject(TopicListJsonData.class))));
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils.e("SearchDataSource", e);
            return null;
        }
    }

    /**
     * Passes tagId, topicType, type, fixedTags and from to the builder as given, with PAGE_SIZE as
     * the limit.
     */
    public static List<SearchItemModel> searchTags(List<String> fixedTags, long tagId, int topicType, String query, int page,
                                                   SearchTagRequestBuilder.SearchTagType type, String from) {
        try {
            List<SearchItemModel> list = new ArrayList<>();
            for (TagDetailJsonData tag : new SearchTagRequestBuilder().setKeyword(query).setTagId(tagId).setTopicType(topicType)
                    .setPage(page, PAGE_SIZE).setType(type).setFixedTags(fixedTags).setFrom(from).request()) {
                list.add(new SearchItemModel(new SearchTagItemModel(tag)));
            }
            return list;
        } catch (Exception e) {
            LogUtils.e("SearchDataSource", e);
            return null;
        }
    }

    /**
     * Wraps BaseApi's getDataList so the search parameters are passed in one fixed order.
     */
    static class Api extends BaseApi {
        List<JSONObject> list(String path, String query, String type, int page) throws Exception {
            // A null query is sent as an empty keyword; type is null for user searches.
            return getDataList(path, JSONObject.class, "keyword", query == null ? "" : query, "type", type, "page", page, "limit", PAGE_SIZE);
        }
    }
}
