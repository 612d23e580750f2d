/*
 * Takes off the worn pendant with a POST that sends no user id and no parameters; the reply is not
 * read, so success means only that no exception was thrown.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;

public class JifenDeleteUserAvatarWidgetApi extends JifenBaseApi {

    public void deleteUserWidget() throws ApiException, HttpException, InternalException {
        httpPost("/api/open/jifen/widget/delete.htm", null);
    }
}
