/*
 * Requests the hot-brand list with no query parameters and passes an AscItemListHolder of brands
 * to the callback through a ResponseDispatcher.
 */
package cn.callalin.android.select.car.library.model.request;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.android.select.car.library.model.CacheRequest;
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscItemListHolder;

/**
 * The hot brands.
 */
public class BrandListRequest extends CacheRequest<AscItemListHolder<AscBrandEntity>> {
    @Override
    protected String getPath() {
        return "/api/open/car/brand-list.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        // No parameters are sent, and null is returned here rather than an empty map.
        return null;
    }

    public void request(ApiCallback<AscItemListHolder<AscBrandEntity>> callback) {
        request(new ResponseDispatcher<>(callback, new TypeReference<AscItemListHolder<AscBrandEntity>>() {
        }.getType()));
    }
}
