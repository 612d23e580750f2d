/*
 * Requests the newest topic list from a fixed path, always tagged with the newestList page
 * location. When subscription use is enabled, which is the default, setParams adds the positive
 * ids from SubscribeManager's subscribe list as one comma-separated parameter.
 */
package cn.callalin.android.saturn.topiclist.request;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.newly.common.request.BaseApiRequest;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.topiclist.data.model.TopicListResponse;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

import java.util.List;

/**
 * 最新话题API
 */
public class NewestTopicRequest extends BaseApiRequest<TopicListResponse> {

    /**
     * Both constructors overwrite this initializer; the no-argument one passes true.
     */
    private boolean subscribeEnabled = true;

    public NewestTopicRequest() {
        this(true);
    }

    public NewestTopicRequest(boolean subscribeEnabled) {
        this.subscribeEnabled = subscribeEnabled;
    }

    @Override
    protected String getUrlPath() {
        return "/api/open/group/newest-topic.htm";
    }

    @Override
    protected PageLocationData getPageLocationData() {
        return new PageLocationData(PageLocation.newestList);
    }

    @Override
    protected Class<TopicListResponse> getResponseClass() {
        return TopicListResponse.class;
    }

    @Override
    protected void setParams(JsonRequestBuilder.Params params) {
        super.setParams(params);
        if (subscribeEnabled) {
            List<SubscribeModel> subscribeTags = SubscribeManager.getInstance().getSubscribeList(1);
            if (CollectionUtils.isNotEmpty(subscribeTags)) {
                StringBuilder sb = new StringBuilder();
                for (SubscribeModel subscribeModel : subscribeTags) {
                    // Ids of zero or below are skipped, so ids 5, 0 and 12 give "5,12," before
                    // trimming.
                    if (subscribeModel.id > 0) {
                        sb.append(subscribeModel.id);
                        sb.append(",");
                    }
                }
                // Cutting the last character removes the trailing comma, giving "5,12"; if every
                // id was skipped, the builder is empty and no parameter is added.
                if (sb.length() > 0) {
                    params.put("subscribeTags", sb.substring(0, sb.length() - 1));
                }
            }
        }
    }
}
