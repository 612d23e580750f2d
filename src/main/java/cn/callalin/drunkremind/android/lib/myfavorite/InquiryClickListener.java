/*
 * Starts an inquiry for a favorite car. It logs a statistics event, then asks InquiryManager for
 * the car's query configuration. The result goes to an InquiryResultListener, which opens the
 * dialog.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.view.View;

import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.detail.BaseClickListener;
import cn.callalin.drunkremind.android.lib.detail.InquiryManager;
import cn.callalin.drunkremind.android.model.CarInfo;

/**
 * 询价点击事件监听
 */

class InquiryClickListener extends BaseClickListener {

    final FavoriteAdapter adapter;
    final CarInfo car;

    InquiryClickListener(FavoriteAdapter adapter, CarInfo car) {
        this.adapter = adapter;
        this.car = car;
    }

    @Override
    public void onClick(View view) {
        // Uses the clicked view's context, not the adapter's, for the event.
        StatisticsHelper.onEvent(view.getContext(), "ershouche-6", "点击我的收藏-立即咨询");

        // 获取配置列表
        InquiryManager.inquire(car.getId(), 0x10,
                new InquiryResultListener(this));
    }
}
