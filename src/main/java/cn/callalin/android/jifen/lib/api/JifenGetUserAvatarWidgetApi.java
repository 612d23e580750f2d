/*
 * Fetches the pendant a given user wears, mapped onto AvatarWidgetInfo; the pendant shop and the
 * avatar view both call it, and both treat a null result as wearing nothing.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.data.AvatarWidgetInfo;

public class JifenGetUserAvatarWidgetApi extends JifenBaseApi {

    /**
     * The pendant the user wears, or null.
     */
    public AvatarWidgetInfo getUserWidget(String userId) throws ApiException, HttpException, InternalException {
        return httpGetData("/api/open/jifen/widget/user.htm?userId=" + userId, AvatarWidgetInfo.class);
    }
}
