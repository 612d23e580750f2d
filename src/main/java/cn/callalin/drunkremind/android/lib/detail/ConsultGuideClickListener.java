/*
 * Handles a tap on the consult guide: it logs a statistics event, forwards the tap to the owner's
 * consult button and dismisses the guide right away.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.view.View;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.optimus.lib.stat.StatisticsHelper;

class ConsultGuideClickListener implements View.OnClickListener {

    final ConsultGuideHolder holder;

    ConsultGuideClickListener(ConsultGuideHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(v.getContext(), "ershouche-6", "点击 车源详情-咨询浮窗引导");
        holder.owner.consultButton.performClick();
        // Removes the scheduled dismissal through ToastUtils and then runs it directly, instead of
        // waiting for its delay.
        ToastUtils.removeCallbacks(holder.owner.guideDismissRunnable);
        holder.owner.guideDismissRunnable.run();
    }
}
