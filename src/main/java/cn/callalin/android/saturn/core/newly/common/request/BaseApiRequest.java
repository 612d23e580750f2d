package cn.callalin.android.saturn.core.newly.common.request;

import cn.callalin.android.saturn.core.compatible.http.builder.JsonRequestBuilder;
import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;

/**
 * A list request of the community: a page by its cursor, and the page it is made from.
 */
public abstract class BaseApiRequest<T extends BaseErrorModel> extends JsonRequestBuilder<T> {
    private String cursor;

    public BaseApiRequest<T> setCursor(String cursor) {
        this.cursor = cursor;
        return this;
    }

    protected PageLocationData getPageLocationData() {
        return null;
    }

    @Override
    protected void setParams(Params params) {
        params.put("cursor", cursor);
        PageLocationData location = getPageLocationData();
        if (location != null) {
            params.put("pageLocation", location.toJson());
        }
    }
}
