/*
 * Response wrapper that adds a club payload to the base error model. The payload starts null, and
 * setData returns this so calls can be chained.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.sdk.model.ClubJsonData;

public class ChannelDetailResponse extends BaseErrorModel {
    private ClubJsonData data = null;

    public ClubJsonData getData() {
        return this.data;
    }

    public ChannelDetailResponse setData(ClubJsonData data) {
        this.data = data;
        return this;
    }
}
