/*
 * Fetches every pendant, grouped into sections; LoadAvatarWidgetsTask calls it after the bought-id
 * request and then overwrites each pendant's bought flag.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.jifen.lib.data.AvatarWidgetSectionInfo;

import java.util.List;

public class JifenGetAllAvatarWidgetApi extends JifenBaseApi {

    public List<AvatarWidgetSectionInfo> getAllWidgets() throws ApiException, HttpException, InternalException {
        return httpGet("/api/open/jifen/widget/all.htm").getDataArray(AvatarWidgetSectionInfo.class);
    }
}
