/*
 * Turns the two values of the mileage slider into the label shown in the fragment's mileageText,
 * and logs that wording as a statistics event. Values are in units of ten thousand kilometres. A
 * start of 0 or less and an end of 15 or more are open ends.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

class MileageRangeListener implements OptimusSeekRangeBar.OnRangeSeekbarChangeListener {
    final CarFilterFragment fragment;

    MileageRangeListener(CarFilterFragment j1) {
        super();
        this.fragment = j1;
    }

    @Override
    public void valueChanged(Number mileage1, Number mileage2) {
        // Both ends are at their limits, for example 0 and 15, so the label reads "no mileage
        // limit".
        if (mileage1.intValue() <= 0 && mileage2.intValue() >= 15) {
            this.fragment.mileageText.setText("不限里程");
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-不限里程");
        } else {
            // Only the upper end is open. For example, 4 and 15 shows "over 40,000 km" (4万公里以上).
            if (mileage1.intValue() > 0 && mileage2.intValue() >= 15) {
                this.fragment.mileageText.setText(String.format("%1$s万公里以上", mileage1.intValue()));
                StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s万公里以上", mileage1.intValue()));
                return;
            }
            // Only the lower end is open. For example, 0 and 6 shows "under 60,000 km" (6万公里以下).
            if (mileage1.intValue() <= 0 && mileage2.intValue() < 15) {
                this.fragment.mileageText.setText(String.format("%1$s万公里以下", mileage2.intValue()));
                StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s万公里以下", mileage2.intValue()));
                return;
            }
            // Both ends are inside the scale. For example, 2 and 8 shows "2-8万公里".
            this.fragment.mileageText.setText(String.format("%1$s-%2$s万公里", mileage1.intValue(), mileage2.intValue()));
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s-%2$s万公里", mileage1.intValue(), mileage2.intValue()));
        }
    }
}
