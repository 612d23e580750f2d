/*
 * Requests a brand's series list with brandId and type as query parameters and passes the answer
 * to the callback as an AscSerialListRsp through a ResponseDispatcher.
 */
package cn.callalin.android.select.car.library.model.request;

import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.CacheRequest;
import cn.callalin.android.select.car.library.model.entity.AscSerialListRsp;

/**
 * A brand's series; requestType 10 all, 20 on sale, 30 parallel imports.
 */
public class SerialListRequest extends CacheRequest<AscSerialListRsp> {
    private final String brandId;
    /**
     * Stays 0 unless setRequestType is called, and 0 is none of the documented values 10, 20 or
     * 30.
     */
    private int requestType;

    public SerialListRequest(String brandId) {
        this.brandId = brandId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    protected String getPath() {
        return "/api/open/car/serial-list.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        // brandId is put as given, so a null id stays in the map as a null value.
        params.put("brandId", brandId);
        params.put("type", String.valueOf(requestType));
        return params;
    }

    public void request(ApiCallback<AscSerialListRsp> callback) {
        request(new ResponseDispatcher<>(callback, AscSerialListRsp.class));
    }
}
