/*
 * Sale count for one car series together with its brand. The fields are public; four of them also
 * have getters, and saleCount has none.
 */
package cn.callalin.drunkremind.android.lib.model.entity;

public class SeriesSaleRankEntity {
    public int brandId;
    public String brandName;
    public int seriesId;
    public String seriesName;
    public int saleCount;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }
}
