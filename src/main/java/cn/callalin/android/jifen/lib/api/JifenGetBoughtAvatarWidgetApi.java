/*
 * Asks the server which pendants a given user has bought and returns their ids as strings from the
 * reply's data array.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

import java.util.List;

public class JifenGetBoughtAvatarWidgetApi extends JifenBaseApi {

    /**
     * The ids of the pendants the user has bought.
     */
    public List<String> getBoughtWidgetIds(String userId) throws ApiException, HttpException, InternalException {
        // userId is appended to the query string as is; LoadAvatarWidgetsTask matches these ids
        // against every pendant with List.contains.
        return httpGet("/api/open/jifen/widget/bought.htm?userId=" + userId).getDataArray(String.class);
    }
}
