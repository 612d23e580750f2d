package cn.callalin.drunkremind.android.lib.buycar;

import java.util.List;

import cn.callalin.drunkremind.android.lib.model.entity.SeriesSaleRankEntity;

/**
 * The best-selling series of a city in the list's price range (in 万).
 */
public class SeriesSaleRankGroup {
    public int minPrice;
    public int maxPrice;
    public String cityName;
    public List<SeriesSaleRankEntity> items;

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public String getCityName() {
        return cityName;
    }

    public List<SeriesSaleRankEntity> getItems() {
        return items;
    }
}
