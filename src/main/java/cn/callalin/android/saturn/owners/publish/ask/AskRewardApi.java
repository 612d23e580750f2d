/*
 * Fetches ask reward data with a GET on a fixed relative API path through the inherited
 * httpGetData, which is given OwnerAskReward as the target type. The exceptions declared by
 * httpGetData are passed on to the caller.
 */
package cn.callalin.android.saturn.owners.publish.ask;

import android.net.Uri;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.saturn.owners.publish.model.OwnerAskReward;

public class AskRewardApi extends BaseApi {
    public OwnerAskReward getReward() throws InternalException, ApiException, HttpException {
        Uri uri = Uri.parse("/api/open/ask/reward.htm");
        // buildUpon().build() adds no query parameters, so the path is used exactly as parsed.
        uri = uri.buildUpon()
                .build();
        String url = uri.toString();
        return httpGetData(url, OwnerAskReward.class);
    }
}
