/*
 * Opens the stage-sale screen from the floating entry, carrying over the brand and series from the
 * fragment's current filter when they are set, then logs a statistics event.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity;
import cn.callalin.android.select.car.library.model.entity.AscSerialEntity;
import cn.callalin.drunkremind.android.lib.stagesale.StageSaleActivity;

class StageSaleClickListener implements View.OnClickListener {
    final BuyCarListFragment fragment;

    StageSaleClickListener(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AscBrandEntity brandEntity = null;
        AscSerialEntity serialEntity = null;
        FilterParam filterParam = fragment.filterHolder.filterParam;
        if (filterParam != null) {
            // A brand or series is passed only when it has a positive id and a non-empty name;
            // otherwise null is sent for it, as happens when there is no filter at all. For
            // example, brand id 5 with an empty name sends no brand.
            if (filterParam.getBrandId() > 0 && StringUtils.isNotEmpty(filterParam.getBrandName())) {
                brandEntity = new AscBrandEntity();
                brandEntity.setId(filterParam.getBrandId());
                brandEntity.setName(filterParam.getBrandName());
            }
            if (filterParam.getSeriesId() > 0 && StringUtils.isNotEmpty(filterParam.getSeriesName())) {
                serialEntity = new AscSerialEntity();
                serialEntity.setId(filterParam.getSeriesId());
                serialEntity.setName(filterParam.getSeriesName());
            }
        }
        StageSaleActivity.start(v.getContext(), brandEntity, serialEntity);
        StatisticsHelper.onEvent(fragment.getContext(), "ershouche-6", "点击 分期购浮标入口");
    }
}
