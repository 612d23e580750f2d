/*
 * One request with no parameters that fetches a single topic, parsed as TopicListJsonData by
 * BaseApi.getData; the class keeps no state, so which topic comes back is decided by the server.
 */
package cn.callalin.android.saturn.module.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A question waiting for answers; each call gives the next one.
 */
public class AskHelpApi extends BaseApi {

    public TopicListJsonData getAskHelpTopic() throws ApiException, HttpException, InternalException {
        return getData("/api/open/ask/help-topic.htm", TopicListJsonData.class);
    }
}
