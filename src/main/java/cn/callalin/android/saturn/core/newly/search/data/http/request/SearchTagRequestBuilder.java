package cn.callalin.android.saturn.core.newly.search.data.http.request;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A page of tags matching a keyword: tags to put on a new topic (TOPIC), names completing what is
 * typed (AUTO_COMPLETE), or tags a moderator may set on a topic (MANAGE).
 */
public class SearchTagRequestBuilder extends BaseApi {
    public enum SearchTagType {
        TOPIC, AUTO_COMPLETE, MANAGE;

        /** null for null or an unknown name. */
        public static SearchTagType from(String name) {
            for (SearchTagType type : values()) {
                if (type.name().equals(name)) {
                    return type;
                }
            }
            return null;
        }
    }

    private String keyword;
    private long tagId;
    private int topicType;
    private int page;
    private int limit;
    private SearchTagType type = SearchTagType.TOPIC;
    private List<String> fixedTags;
    private String from;

    public SearchTagRequestBuilder setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SearchTagRequestBuilder setTagId(long tagId) {
        this.tagId = tagId;
        return this;
    }

    public SearchTagRequestBuilder setTopicType(int topicType) {
        this.topicType = topicType;
        return this;
    }

    public SearchTagRequestBuilder setPage(int page, int limit) {
        this.page = page;
        this.limit = limit;
        return this;
    }

    public SearchTagRequestBuilder setType(SearchTagType type) {
        this.type = type;
        return this;
    }

    /** Names of tags that stay on the topic whatever is chosen. */
    public SearchTagRequestBuilder setFixedTags(List<String> fixedTags) {
        this.fixedTags = fixedTags;
        return this;
    }

    public SearchTagRequestBuilder setFrom(String from) {
        this.from = from;
        return this;
    }

    public List<TagDetailJsonData> request() throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/search/tag.htm", TagDetailJsonData.class, "keyword", keyword == null ? "" : keyword,
                "tagId", tagId, "topicType", topicType, "type", type.name(), "page", page, "limit", limit,
                "fixedTags", fixedTags == null ? null : StringUtils.join(fixedTags, ","), "from", from);
    }
}
