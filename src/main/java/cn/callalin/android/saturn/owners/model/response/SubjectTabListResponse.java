/*
 * Reply to SubjectTabListRequest: the base error model's fields, plus the subject list under data.
 */
package cn.callalin.android.saturn.owners.model.response;

import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.owners.model.SubjectTabListData;

public class SubjectTabListResponse extends BaseErrorModel {
    private SubjectTabListData data;

    public SubjectTabListData getData() {
        return data;
    }

    public void setData(SubjectTabListData data) {
        this.data = data;
    }
}
