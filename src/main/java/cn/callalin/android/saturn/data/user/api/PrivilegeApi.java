/*
 * Two reads of privilege records from the server, both parsed into PrivilegeModel lists by
 * BaseApi.getDataList: the full list, and the list for one user.
 */
package cn.callalin.android.saturn.data.user.api;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.owners.certification.model.PrivilegeModel;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The privileges car owners get, and those a user has.
 */
public class PrivilegeApi extends BaseApi {
    public List<PrivilegeModel> getPrivilegeList() throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/privilege/list.htm", PrivilegeModel.class);
    }

    /**
     * The user goes out as the privilegeUserId parameter; the full list request takes no
     * parameters.
     */
    public List<PrivilegeModel> getUserPrivileges(String userId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/privilege/user-list.htm", PrivilegeModel.class, "privilegeUserId", userId);
    }
}
