/*
 * Fetches the ask reward pool with a GET on a fixed path and returns the response data mapped to
 * an OwnerAskRewardPoolModel.
 */
package cn.callalin.android.saturn.tagdetail.ask;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.saturn.owners.tagdetail.model.OwnerAskRewardPoolModel;

public class AskRewardPoolRequest extends BaseApi {

    public OwnerAskRewardPoolModel fetchRewardPool() throws InternalException, ApiException, HttpException {
        // The method takes no arguments, so every call requests the same pool.
        return httpGet("/api/open/ask/reward-pool.htm").getData(OwnerAskRewardPoolModel.class);
    }
}
