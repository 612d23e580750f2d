/*
 * Wraps the topic and moderation endpoints on BaseApi: reads come back parsed through getData or
 * getDataList, writes go through post, and most moderation calls carry the page location as a JSON
 * parameter. The raw post overload lets callers that build their own KeyValuePair list, such as
 * the manage dialogs, send it through httpPost.
 */
package cn.callalin.android.saturn.module.api;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.api.data.manager.RecommendListJsonData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.manager.model.DynamicManageItemData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A topic's detail and replies, and what its moderators do to it.
 */
public class TopicApi extends BaseApi {
    /**
     * tagId and zoneId go along with the topic id on every request.
     */
    public TopicDetailJsonData getTopicDetail(long topicId, long tagId, long zoneId) throws ApiException, HttpException, InternalException {
        return getData("/api/open/topic/detail.htm", TopicDetailJsonData.class, "topicId", topicId, "tagId", tagId, "zoneId", zoneId);
    }

    /** data: itemList, cursor (null on the last page). */
    public JSONObject getCommentList(long topicId, String cursor) throws ApiException, HttpException, InternalException {
        // Parsed as a raw JSONObject rather than a model, so callers pick out the fields
        // themselves.
        return getData("/api/open/comment/list.htm", JSONObject.class, "topicId", topicId, "cursor", cursor);
    }

    public List<TagDetailJsonData> getTopicTags(long topicId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/manage/topic/tag-list.htm", TagDetailJsonData.class, "topicId", topicId);
    }

    public List<DynamicManageItemData> getTopicManageItems(long topicId, PageLocationData location) throws ApiException, HttpException, InternalException {
        // A null location is sent as a null pageLocation value rather than failing; the same guard
        // repeats in the calls below.
        return getDataList("/api/open/manage/topic/action-list.htm", DynamicManageItemData.class, "topicId", topicId, "pageLocation", location == null ? null : location.toJson());
    }

    public List<DynamicManageItemData> getCommentManageItems(long commentId, PageLocationData location) throws ApiException, HttpException, InternalException {
        // Same as the topic's list of actions, keyed by commentId on the comment endpoint.
        return getDataList("/api/open/manage/comment/action-list.htm", DynamicManageItemData.class, "commentId", commentId, "pageLocation", location == null ? null : location.toJson());
    }

    public List<RecommendListJsonData> getRecommendList(long topicId, int topicType, PageLocationData location) throws ApiException, HttpException, InternalException {
        // topicType is sent as given next to the topic id and the location.
        return getDataList("/api/open/manage/topic/recommend-list.htm", RecommendListJsonData.class, "topicId", topicId, "topicType", topicType, "pageLocation", location == null ? null : location.toJson());
    }

    public void removeRecommend(long topicId, long recommendId, PageLocationData location) throws ApiException, HttpException, InternalException {
        // Returns nothing; a failure surfaces only as one of the thrown exceptions.
        post("/api/open/manage/topic/recommend-delete.htm", "topicId", topicId, "recommendId", recommendId, "pageLocation", location == null ? null : location.toJson());
    }

    /**
     * The cast checks nothing at runtime, so pairs must hold only KeyValuePair objects;
     * CommentDialogHelper builds such lists for the forbid and tag requests.
     */
    @SuppressWarnings("unchecked")
    public ApiResponse post(String url, List pairs) throws ApiException, HttpException, InternalException {
        return httpPost(url, (List<KeyValuePair>) pairs);
    }
}
