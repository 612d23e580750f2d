/*
 * Builds the topic list request for a tag page, whose response is parsed as TopicListResponse. A
 * TagSubTab, when set, picks the URL path and page location and adds its own parameters. Without
 * one, the latest-topic sub-tab's path and the tagTopicList location are used. The page location
 * always carries a PageData holding the tag id.
 */
package cn.callalin.android.saturn.topiclist.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.newly.common.request.BaseApiRequest;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.core.topiclist.mvp.subtab.TagSubTab;

import java.util.Map;

/**
 * 话题页-话题列表请求
 */
public class TagTopicListRequest extends BaseApiRequest<TopicListResponse> {

    private long tagId;
    private int type;
    private String name;
    private TagSubTab tagSubTab;

    public TagTopicListRequest setTagId(long tagId){
        this.tagId = tagId;
        return this;
    }

    public TagTopicListRequest setTagType(int type) {
        this.type = type;
        return this;
    }

    public TagTopicListRequest setTagName(String name) {
        this.name = name;
        return this;
    }

    public TagTopicListRequest setTagSubTab(TagSubTab tagSubTab) {
        this.tagSubTab = tagSubTab;
        return this;
    }

    @Override
    protected PageLocationData getPageLocationData() {
        // Unlike ChannelTopicRequest, a PageLocationData is returned even when no sub-tab is set.
        PageLocationData data = new PageLocationData(tagSubTab == null ? PageLocation.tagTopicList : tagSubTab.getPageLocation());
        PageData pageData = new PageData();
        pageData.setTagId(tagId);
        data.setData(pageData);
        return data;
    }

    @Override
    protected Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    protected String getUrlPath() {
        if(tagSubTab == null){
            return TagSubTab.TAB_LATEST_TOPIC.getUrlPath();
        }
        return tagSubTab.getUrlPath();
    }

    @Override
    protected void setParams(JsonRequestBuilder.Params params) {
        super.setParams(params);
        // tagId is sent as a decimal string, while tagType is put as an int.
        params.put("tagId", String.valueOf(tagId));
        params.put("tagType",type);
        params.put("tagName",name);
        // Every entry of the sub-tab's map is put after the tag fields; with no sub-tab or a null
        // map, only the three tag fields follow the base parameters.
        if(tagSubTab != null && tagSubTab.getParams() != null){
            Map<String, String> tagParams = tagSubTab.getParams();
            for (Map.Entry<String, String> entry : tagParams.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
