/*
 * Wraps the community's tag endpoints as blocking calls on BaseApi. getData and getDataList send a
 * path with alternating parameter names and values, and parse the answer into the given model
 * class. Every page-data lookup hits the same detail endpoint and differs only in the parameter it
 * sends: tagId, tagType with tagName, cityCode or schoolCode. Several methods just delegate to
 * another, so both names give the same result. Failures surface as the three declared exceptions;
 * nothing here catches or retries.
 */
package cn.callalin.android.saturn.shared.api;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.sdk.model.ClubJsonData;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

/**
 * The community's tags: a tag's page data by its id, name, city or driving school; subscribing.
 */
public class TagApiClient extends BaseApi {

    public TagDetailJsonData getTagDetail(long tagId) throws ApiException, HttpException, InternalException {
        return getData("/api/open/tag/detail.htm", TagDetailJsonData.class, "tagId", tagId);
    }

    public TagDetailJsonData fetchTagDetail(long tagId) throws ApiException, HttpException, InternalException {
        return getTagDetail(tagId);
    }

    public TagDetailJsonData getTagDetailByName(int tagType, String tagName) throws ApiException, HttpException, InternalException {
        // The type and the name go as two name/value pairs in place of a tagId.
        return getData("/api/open/tag/detail.htm", TagDetailJsonData.class, "tagType", tagType, "tagName", tagName);
    }

    public TagDetailJsonData getCityTagDetail(String cityCode) throws ApiException, HttpException, InternalException {
        return getData("/api/open/tag/detail.htm", TagDetailJsonData.class, "cityCode", cityCode);
    }

    public TagDetailJsonData getTagByCityCode(String cityCode) throws ApiException, HttpException, InternalException {
        return getCityTagDetail(cityCode);
    }

    public TagDetailJsonData getSchoolTagDetail(String schoolCode) throws ApiException, HttpException, InternalException {
        return getData("/api/open/tag/detail.htm", TagDetailJsonData.class, "schoolCode", schoolCode);
    }

    public TagDetailJsonData getTagDetailBySchoolCode(String schoolCode) throws ApiException, HttpException, InternalException {
        return getSchoolTagDetail(schoolCode);
    }

    public List<ClubJsonData> getChannelList() throws ApiException, HttpException, InternalException {
        // Answers ClubJsonData items; the subscription panel and ChannelDataConverter read their
        // club id, name, description and topic count.
        return getDataList("/api/open/tag/channel-list.htm", ClubJsonData.class);
    }

    /** Subscribes the signed-in user to the tag, or ends the subscription. */
    public void subscribe(long tagId, boolean subscribe) throws ApiException, HttpException, InternalException {
        // The flag only picks the endpoint, and the same tagId parameter goes with either.
        post(subscribe ? "/api/open/tag/subscribe.htm" : "/api/open/tag/unsubscribe.htm", "tagId", tagId);
    }

    /** The signed-in user's subscribed tags as the server keeps them. */
    public List<cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData> fetchAllTags() throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/tag/subscribe-list.htm", cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData.class);
    }

    /** Sends this device's tag ids (comma-separated) and answers the merged subscription list. */
    public List<cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData> fetchTags(String tagIds) throws ApiException, HttpException, InternalException {
        // tagIds is passed on as one string, so the caller joins the ids itself, e.g. "3,7,12".
        return getDataList("/api/open/tag/sync.htm", cn.callalin.android.saturn.core.api.data.club.ServerTagJsonData.class, "tagIds", tagIds);
    }
}
