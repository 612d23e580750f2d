/*
 * Response wrapper that pairs the base error model with a tag list payload. The payload stays null
 * until setData is called, and setData returns nothing.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;

public class TagListResponse extends BaseErrorModel {
    private TagListData data = null;

    public TagListData getData() {
        return this.data;
    }

    public void setData(TagListData data) {
        this.data = data;
    }
}
