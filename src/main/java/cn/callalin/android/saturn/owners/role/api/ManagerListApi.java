/*
 * Loads the users holding one role number in one tag from the user-list endpoint, mapping each
 * entry to UserSimpleJsonData; API, HTTP and internal failures are thrown to the caller.
 */
package cn.callalin.android.saturn.owners.role.api;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The holders of a role in a tag, with the viewer's follow status.
 */
public class ManagerListApi extends BaseApi {
    /**
     * The tag id travels as a string here, while ApplyApi takes it as a long.
     */
    public List<UserSimpleJsonData> getRoleUsers(String tagId, int role) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/role/user-list.htm", UserSimpleJsonData.class, "tagId", tagId, "role", role);
    }
}
