/*
 * Opens the stage-sale screen from the banner after logging a statistics event. The launch context
 * comes from the callback's view, and the parameters come from
 * StageSaleBannerBinder.buildStageParams applied to the binder.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.stagesale.StageSaleActivity;

final class StageSaleBannerClickListener implements View.OnClickListener {
    StageSaleBannerClickListener(StageSaleBannerBinder binder, StageSaleBannerBinder.Callback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        StatisticsHelper.onEvent(CallalinConfig.getContext(), "ershouche-6", "点击 分期特卖");
        StageSaleActivity.Companion.startWithParams(callback.getView().getContext(), StageSaleBannerBinder.buildStageParams(binder));
    }

    final StageSaleBannerBinder binder;
    final StageSaleBannerBinder.Callback callback;
}
