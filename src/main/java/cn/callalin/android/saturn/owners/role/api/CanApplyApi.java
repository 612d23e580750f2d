/*
 * Asks the can-apply endpoint about one role number and maps its data into CanApplyEntity; API,
 * HTTP and internal failures are thrown to the caller rather than turned into a result.
 */
package cn.callalin.android.saturn.owners.role.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Whether the signed-in user may apply for a role, and why not.
 */
public class CanApplyApi extends BaseApi {
    public CanApplyEntity check(int role) throws ApiException, HttpException, InternalException {
        return getData("/api/open/role/can-apply.htm", CanApplyEntity.class, "role", role);
    }

    public static class CanApplyEntity {
        public boolean canApply;
        public String reason;
    }
}
