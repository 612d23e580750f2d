/*
 * Requests brand groups with requestType sent as the type query parameter; request wraps the
 * caller's callback in a ResponseDispatcher that is given the full generic response type.
 */
package cn.callalin.android.select.car.library.model.request;

import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.CacheRequest;
import cn.callalin.android.select.car.library.model.entity.AscBrandGroupEntity;
import cn.callalin.android.select.car.library.model.entity.AscItemListHolder;

/**
 * Brands grouped by initial; requestType 1 all, 2 on sale with series only, 3 on sale, 4 parallel imports.
 */
public class BrandGroupRequest extends CacheRequest<AscItemListHolder<AscBrandGroupEntity>> {
    /**
     * Stays 0 unless setRequestType is called, and 0 is then sent as type.
     */
    private int requestType;

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    protected String getPath() {
        return "/api/open/car/brand-group.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(requestType));
        return params;
    }

    public void request(ApiCallback<AscItemListHolder<AscBrandGroupEntity>> callback) {
        // The anonymous TypeReference subclass keeps the generic argument, so the dispatcher gets
        // AscItemListHolder<AscBrandGroupEntity> rather than the raw holder class.
        request(new ResponseDispatcher<>(callback, new TypeReference<AscItemListHolder<AscBrandGroupEntity>>() {
        }.getType()));
    }
}
