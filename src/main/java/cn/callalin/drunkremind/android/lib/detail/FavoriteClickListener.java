/*
 * Handles a tap on the favorite button: it logs a statistics event, then has the detail fragment
 * toggle the car's favorite state.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

class FavoriteClickListener implements View.OnClickListener {
    final CarDetailFragment owner;

    FavoriteClickListener(CarDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The event is logged with the app-wide context from CallalinConfig, not the tapped view's
        // context.
        StatisticsHelper.onEvent(CallalinConfig.getContext(),
                "ershouche-6", "点击 车源详情-收藏");
        owner.toggleFavorite();
    }
}
