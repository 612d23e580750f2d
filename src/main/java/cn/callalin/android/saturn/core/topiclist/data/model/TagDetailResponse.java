/*
 * Response wrapper that adds a single tag detail payload to the base error model. The payload
 * defaults to null, and setData returns this for chaining.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

public class TagDetailResponse extends BaseErrorModel {
    private TagDetailJsonData data = null;

    public TagDetailJsonData getData() {
        return this.data;
    }

    public TagDetailResponse setData(TagDetailJsonData data) {
        this.data = data;
        return this;
    }
}
