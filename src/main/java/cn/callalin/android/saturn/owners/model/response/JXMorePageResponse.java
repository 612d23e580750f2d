/*
 * Reply to the board-feed and ranking requests: the base error model's fields, plus one
 * JXTopicListData page under data.
 */
package cn.callalin.android.saturn.owners.model.response;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.owners.model.JXTopicListData;

public class JXMorePageResponse extends BaseErrorModel {
    private JXTopicListData data;

    public JXTopicListData getData() {
        return data;
    }

    public void setData(JXTopicListData data) {
        this.data = data;
    }
}
