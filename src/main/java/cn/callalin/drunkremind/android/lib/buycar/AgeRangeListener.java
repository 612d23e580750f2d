/*
 * Turns the two values of the car-age slider into the label shown in the fragment's carAgeText,
 * and logs the same wording as a statistics event. A start of 0 or less and an end of 10 or more
 * count as open ends, so there are four label forms.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import cn.callalin.drunkremind.android.lib.widget.OptimusSeekRangeBar;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

class AgeRangeListener implements OptimusSeekRangeBar.OnRangeSeekbarChangeListener {
    final CarFilterFragment fragment;

    AgeRangeListener(CarFilterFragment j1) {
        super();
        this.fragment = j1;
    }

    @Override
    public void valueChanged(Number age1, Number age2) {
        // Both ends are at their limits, so the label reads "no age limit". For example, 0 and 10.
        if (age1.intValue() <= 0 && age2.intValue() >= 10) {
            this.fragment.carAgeText.setText("不限车龄");
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-不限车龄");
        } else {
            // Only the upper end is open. For example, 3 and 12 shows "3 years and up".
            if (age1.intValue() > 0 && age2.intValue() >= 10) {
                this.fragment.carAgeText.setText(String.format("%1$s年以上", age1.intValue()));
                StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s年以上", age1.intValue()));
                return;
            }
            // Only the lower end is open. For example, 0 and 5 shows "5 years and under".
            if (age1.intValue() <= 0 && age2.intValue() < 10) {
                this.fragment.carAgeText.setText(String.format("%1$s年以下", age2.intValue()));
                StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s年以下", age2.intValue()));
                return;
            }
            // Both ends are inside the scale. For example, 2 and 6 shows "2-6年".
            this.fragment.carAgeText.setText(String.format("%1$s-%2$s年", age1.intValue(), age2.intValue()));
            StatisticsHelper.onEvent(this.fragment.getActivity(), "ershouche-6", "滑动 筛选-" + String.format("%1$s-%2$s年", age1.intValue(), age2.intValue()));
        }
    }
}
