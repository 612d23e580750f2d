/*
 * Handles the compare pager's card actions for ComprehensiveCompareActivity. A delete logs a
 * statistics event and asks the activity's presenter to remove the car, and a detail tap opens the
 * car's detail screen.
 */
package cn.callalin.drunkremind.android.lib.compare;

import cn.callalin.android.optimus.lib.stat.StatisticsHelper;
import cn.callalin.drunkremind.android.lib.detail.BuyCarDetailActivity;
import cn.callalin.drunkremind.android.model.CarInfo;

class ComparePagerListener implements CarComparePagerAdapter.CarPageListener {
    ComprehensiveCompareActivity activity;

    ComparePagerListener(ComprehensiveCompareActivity comprehensiveCompareActivity) {
        this.activity = comprehensiveCompareActivity;
    }

    @Override // cn.callalin.drunkremind.android.lib.compare.CarComparePagerAdapter.CarPageListener
    public void onDelete(CarInfo carInfo, int i) {
        StatisticsHelper.onEvent(this.activity, "ershouche-6", "点击 综合对比-对比车辆-删除");
        // With no presenter the delete is only logged and the car stays.
        if (this.activity.presenter != null) {
            this.activity.presenter.removeCar(carInfo);
        }
    }

    @Override // cn.callalin.drunkremind.android.lib.compare.CarComparePagerAdapter.CarPageListener
    public void onDetail(CarInfo carInfo, int i) {
        BuyCarDetailActivity.launch(this.activity, carInfo);
    }
}
