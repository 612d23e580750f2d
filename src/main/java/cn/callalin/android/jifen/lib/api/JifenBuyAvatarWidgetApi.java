/*
 * Posts a single widgetId parameter to the buy path on the coin host and ignores the call's
 * result; the three declared exception types pass to the caller.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

public class JifenBuyAvatarWidgetApi extends JifenBaseApi {

    public void buyWidget(String widgetId) throws ApiException, HttpException, InternalException {
        httpPost("/api/open/jifen/widget/buy.htm", params("widgetId", widgetId));
    }
}
