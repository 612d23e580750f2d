/*
 * Fetches the home header entries for one category, passing pageSize as the limit, and parses the
 * data array into HomeHeaderEntity objects.
 */
package cn.callalin.android.qichetoutiao.lib.api;

import cn.callalin.android.qichetoutiao.lib.entity.HomeHeaderEntity;

import java.util.List;

public class HomeHeaderApi extends NewsBaseApi {
    public List<HomeHeaderEntity> getList(long categoryId, int pageSize) throws Exception {
        return httpGet(path("home-header", "categoryId", categoryId, "limit", pageSize)).getDataArray(HomeHeaderEntity.class);
    }
}
