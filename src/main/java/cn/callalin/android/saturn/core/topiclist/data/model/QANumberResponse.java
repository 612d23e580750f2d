/*
 * Response wrapper that adds a solved-ask count payload to the base error model. The payload is
 * null until set, and setData returns this for chaining.
 */
package cn.callalin.android.saturn.core.topiclist.data.model;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.sdk.model.SolvedAskCountJsonData;

public class QANumberResponse extends BaseErrorModel {
    private SolvedAskCountJsonData data;

    public SolvedAskCountJsonData getData() {
        return this.data;
    }

    public QANumberResponse setData(SolvedAskCountJsonData data) {
        this.data = data;
        return this;
    }
}
