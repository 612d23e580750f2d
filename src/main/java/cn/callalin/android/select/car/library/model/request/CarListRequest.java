/*
 * Requests the car list for the series id given at construction, sent as serialId, and hands the
 * response to the callback as an AscCarListRsp through a ResponseDispatcher.
 */
package cn.callalin.android.select.car.library.model.request;

import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.CacheRequest;
import cn.callalin.android.select.car.library.model.entity.AscCarListRsp;

/**
 * A series' models, grouped by year.
 */
public class CarListRequest extends CacheRequest<AscCarListRsp> {
    /**
     * Final, so one instance always queries the same series; another series needs a new request
     * object.
     */
    private final long serialId;

    public CarListRequest(long serialId) {
        this.serialId = serialId;
    }

    @Override
    protected String getPath() {
        return "/api/open/car/car-list.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("serialId", String.valueOf(serialId));
        return params;
    }

    public void request(ApiCallback<AscCarListRsp> callback) {
        request(new ResponseDispatcher<>(callback, AscCarListRsp.class));
    }
}
