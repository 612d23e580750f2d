/*
 * Builds the request for a tag's ask list, whose response is parsed as TopicListResponse. Callers
 * set the tag id, type and name, and optionally a sub-tab, through chained setters that each
 * return this. The sub-tab alone decides the URL path, while the three tag fields are always sent
 * as parameters.
 */
package cn.callalin.android.saturn.topiclist.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.newly.common.request.BaseApiRequest;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.sdk.data.AskTagSubTab;

/**
 * 提问列表
 */
public class AskListRequest extends BaseApiRequest<TopicListResponse> {

    private AskTagSubTab askTagSubTab;
    private long tagId;
    private int type;
    private String name;

    public AskListRequest setTagId(long tagId){
        this.tagId = tagId;
        return this;
    }

    public AskListRequest setTagType(int type) {
        this.type = type;
        return this;
    }

    public AskListRequest setTagName(String name) {
        this.name = name;
        return this;
    }

    public AskListRequest setAskTagSubTab(AskTagSubTab askTagSubTab) {
        this.askTagSubTab = askTagSubTab;
        return this;
    }

    @Override
    protected Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    protected String getUrlPath() {
        // Without a sub-tab, the fixed default ask-list path is used.
        if(askTagSubTab != null){
            return askTagSubTab.getUrlPath();
        }
        return "/api/open/ask/list.htm";
    }

    @Override
    protected void setParams(JsonRequestBuilder.Params params) {
        super.setParams(params);
        // Fields never set are sent with their Java defaults, for example tagId 0 and tagType 0.
        params.put("tagId",tagId);
        params.put("tagType",type);
        params.put("tagName",name);
    }
}
