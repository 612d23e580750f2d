/*
 * Handles a tap on a favorite car card by optionally logging a statistics event and then opening
 * the car detail screen. It reads context and statName from the adapter at click time, not when
 * the listener is built.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.view.View;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * 点击车子事件监听
 */

class CarClickListener implements View.OnClickListener {
    private final FavoriteAdapter adapter;
    private final CarInfo car;

    CarClickListener(FavoriteAdapter adapter, CarInfo car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        // Logging is skipped when the adapter has no stat name, but the detail screen still opens.
        if (StringUtils.isNotEmpty(adapter.statName)) {
            StatisticsHelper.onEvent(adapter.context, "ershouche-6", "点击 " + adapter.statName);
        }

        BuyCarDetailActivity.launch(adapter.context, car);
    }
}
