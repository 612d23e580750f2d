/*
 * Keeps the hot brand list in a static field after the first successful fetch. A failed fetch is
 * logged and answered with an empty list that is not cached, so the next call tries again.
 */
package cn.callalin.drunkremind.android.lib.data;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.model.CarBrandInfo;

/**
 * The hot brands, fetched once; called off the main thread.
 */
public class BrandCache {
    private static List<CarBrandInfo> hotBrands;

    public static synchronized List<CarBrandInfo> getHotBrands() {
        if (hotBrands == null) {
            try {
                hotBrands = new UsedCarApi().hotBrands();
            } catch (Exception e) {
                LogUtils.e("BrandCache", e);
                return new ArrayList<>();
            }
        }
        return hotBrands;
    }
}
