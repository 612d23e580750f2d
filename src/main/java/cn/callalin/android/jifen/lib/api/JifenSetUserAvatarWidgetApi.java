/*
 * Makes the given pendant the one the user wears by posting its id as widgetId; the reply is not
 * read, so a failure shows only as an exception.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

public class JifenSetUserAvatarWidgetApi extends JifenBaseApi {

    public void setUserWidget(String widgetId) throws ApiException, HttpException, InternalException {
        httpPost("/api/open/jifen/widget/set.htm", params("widgetId", widgetId));
    }
}
