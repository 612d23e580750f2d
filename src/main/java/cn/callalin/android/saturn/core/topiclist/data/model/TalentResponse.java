/*
 * Response wrapper that adds a talent card payload to the base error model. The payload defaults
 * to null, and setData returns this for chaining.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.sdk.data.TalentCardJsonData;

public class TalentResponse extends BaseErrorModel {
    private TalentCardJsonData data = null;

    public TalentCardJsonData getData() {
        return this.data;
    }

    public TalentResponse setData(TalentCardJsonData data) {
        this.data = data;
        return this;
    }
}
