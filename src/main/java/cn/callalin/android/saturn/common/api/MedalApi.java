package cn.callalin.android.saturn.common.api;

import java.util.List;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.core.user.data.MedalJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A user's medals, the medals there are, and the medals a user got over time.
 */
public class MedalApi extends BaseApi {

    /** The medals the user wears, in their order. */
    public List<MedalJsonData> getOwnMedalList(String userId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/medal/own-list.htm", MedalJsonData.class, "medalUserId", userId);
    }

    /** Every medal, each marked obtained or not for the user. */
    public List<MedalJsonData> getMarketMedalList(String userId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/medal/market-list.htm", MedalJsonData.class, "medalUserId", userId);
    }

    /** The medals the user got, newest first. */
    public List<MedalJsonData> getMedalHistory(String userId) throws ApiException, HttpException, InternalException {
        return getDataList("/api/open/medal/history.htm", MedalJsonData.class, "medalUserId", userId);
    }

    /** Saves the order the signed-in user wears their medals in. */
    public void updateMedalOrder(List<MedalJsonData> medals) throws ApiException, HttpException, InternalException {
        StringBuilder ids = new StringBuilder();
        for (MedalJsonData medal : medals) {
            ids.append(ids.length() > 0 ? "," : "").append(medal.getMedalId());
        }
        post("/api/open/medal/update-order.htm", "medalIds", ids.toString());
    }

    /** Has the server award the signed-in user the medals they have earned since. */
    public void syncMedalData() throws ApiException, HttpException, InternalException {
        post("/api/open/medal/sync.htm");
    }
}
