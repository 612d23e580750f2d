/*
 * Applies a tapped hot-selling series from the ranking list as the filter. It logs a statistics
 * event, copies the entity's brand and series ids and names into the fragment's shared filter
 * parameters, then refreshes the filter data.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.model.entity.SeriesSaleRankEntity;

class SeriesRankClickListener implements SeriesSaleRankBinder.SeriesSaleRankClickListener {
    final BuyCarListFragment fragment;

    SeriesRankClickListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(SeriesSaleRankEntity entity, int position) {
        StatisticsHelper.onEvent(this.fragment.getContext(), "ershouche-6", "点击 买车列表-热销排行-推荐车系");
        String brandName = entity.getBrandName();
        String seriesName = entity.getSeriesName();
        int brandId = entity.getBrandId();
        int seriesId = entity.getSeriesId();
        // Brand and series are written together so the filter names the entity's own pair. With a
        // positive series id, display() shows the series chip rather than the add-series
        // placeholder.
        this.fragment.filterHolder.filterParam.setBrandId(brandId);
        this.fragment.filterHolder.filterParam.setBrandName(brandName);
        this.fragment.filterHolder.filterParam.setSeriesId(seriesId);
        this.fragment.filterHolder.filterParam.setSeriesName(seriesName);
        this.fragment.refreshFilterData();
    }
}
