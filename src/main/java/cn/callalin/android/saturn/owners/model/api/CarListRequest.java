/*
 * Fetches the car list from one fixed path through BaseApi.getData, which parses the reply into a
 * CarListResponse. No parameters are added here, and API, HTTP and internal failures go straight
 * to the caller.
 */
package cn.callalin.android.saturn.owners.model.api;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.saturn.owners.model.CarListResponse;
import cn.callalin.android.saturn.shared.api.BaseApi;

public class CarListRequest extends BaseApi {
    public CarListResponse request() throws ApiException, HttpException, InternalException {
        return getData("/api/open/user/car-list.htm", CarListResponse.class);
    }
}
