/*
 * Builds the topic list request for a channel sub-tab, whose response is parsed as
 * TopicListResponse. A sub-tab, when set, supplies both the URL path and the page location.
 * Without one, the HOT sub-tab's path is used and no page location data is attached. Parameters
 * carry the tag id and school code as strings, plus one pair that PageLocationUtils builds from
 * the page location and tag id.
 */
package cn.callalin.android.saturn.topiclist.request;

import cn.callalin.android.core.http.NameValuePair;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.newly.common.request.BaseApiRequest;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationUtils;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.ChannelSubTab;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.SubTab;

/**
 * 子频道话题列表 API
 */
public class ChannelTopicRequest extends BaseApiRequest<TopicListResponse> {

    private SubTab channelSubTab;
    private long tagId;
    private long schoolCode;


    public ChannelTopicRequest setChannelSubTab(SubTab channelSubTab) {
        this.channelSubTab = channelSubTab;
        return this;
    }

    public ChannelTopicRequest setSchoolCode(long schoolCode) {
        this.schoolCode = schoolCode;
        return this;
    }

    public ChannelTopicRequest setTagId(long tagId) {
        this.tagId = tagId;
        return this;
    }

    @Override
    protected PageLocationData getPageLocationData() {
        // With no sub-tab, null is returned; a sub-tab whose page location is null still gets a
        // PageLocationData here, while setParams skips that case.
        if (channelSubTab != null) {
            PageLocationData data = new PageLocationData(channelSubTab.getPageLocation());
            PageData pageData = new PageData();
            pageData.setTagId(tagId);
            data.setData(pageData);
            return data;
        }

        return null;
    }

    @Override
    protected Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    protected String getUrlPath() {
        return channelSubTab != null ? channelSubTab.getUrlPath() : ChannelSubTab.HOT.getUrlPath();
    }

    @Override
    protected void setParams(JsonRequestBuilder.Params params) {
        super.setParams(params);
        // Both values are sent as decimal strings, so a school code that was never set goes out as
        // "0".
        params.put("tagId", String.valueOf(tagId));
        params.put("jiaxiaoCode", String.valueOf(schoolCode));
        // The extra pair is added only when the sub-tab has a page location, and it is built from
        // a fresh PageData holding the tag id rather than from the object returned by
        // getPageLocationData.
        if (channelSubTab != null && channelSubTab.getPageLocation() != null) {
            PageData pageData = new PageData();
            pageData.setTagId(tagId);
            NameValuePair nv = PageLocationUtils.createNamValuePair(channelSubTab.getPageLocation(), pageData);
            params.put(nv.getName(), nv.getValue());
        }
    }
}
