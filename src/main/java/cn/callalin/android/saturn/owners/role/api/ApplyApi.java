package cn.callalin.android.saturn.owners.role.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Sends an application for a role; null when the server took it, else its reason.
 */
public class ApplyApi extends BaseApi {
    public String submit(int role, long tagId, String content) throws HttpException, InternalException {
        try {
            post("/api/open/role/apply.htm", "role", role, "tagId", tagId, "content", content);
            return null;
        } catch (ApiException e) {
            return e.getMessage();
        }
    }
}
