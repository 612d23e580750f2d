/*
 * The header request's reply: the banner sits in data, beside the error fields the base model
 * brings.
 */
package cn.callalin.android.saturn.core.refactor.hot.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;

public class EventHeaderResponse extends BaseErrorModel {
    private EventHeaderViewModel data;

    public EventHeaderViewModel getData() {
        return data;
    }

    public void setData(EventHeaderViewModel data) {
        this.data = data;
    }
}
