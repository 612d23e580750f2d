/*
 * Records a statistics event and opens the detail screen for the car captured when the row was
 * bound.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.View;

import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;
import cn.callalin.drunkremind.android.model.CarInfo;

class OpenCarDetailListener implements View.OnClickListener {
    CarInfo carInfo;
    CompareViewHolder viewHolder;

    OpenCarDetailListener(CompareViewHolder viewHolder, CarInfo info) {
        this.viewHolder = viewHolder;
        this.carInfo = info;
    }

    @Override
    public void onClick(View view) {
        StatisticsHelper.onEvent(view.getContext(), "ershouche-6", "点击 对比列表-车辆详情");
        // The view's own context starts the activity, so no holder or adapter state is needed at
        // click time.
        BuyCarDetailActivity.launch(view.getContext(), this.carInfo);
    }
}
