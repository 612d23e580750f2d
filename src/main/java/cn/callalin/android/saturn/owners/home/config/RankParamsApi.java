/*
 * Fetches the ranking limits as a RankParams object from the rank-params config endpoint through
 * BaseApi.getData. Any API, HTTP or internal exception goes to the caller.
 */
package cn.callalin.android.saturn.owners.home.config;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The server's limits for rankings' texts and counts.
 */
class RankParamsApi extends BaseApi {
    RankParams getConfig() throws ApiException, HttpException, InternalException {
        return getData("/api/open/config/rank-params.htm", RankParams.class);
    }
}
