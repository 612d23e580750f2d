/*
 * Handles taps on the choose-school button.
 */
package cn.callalin.android.saturn.core.topiclist.fragment;

import android.view.View;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.core.user.region.SchoolManager;

class SchoolClickListener implements View.OnClickListener {

    final SchoolFragment fragment;

    SchoolClickListener(SchoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // 选择驾校
        if (CallalinConfig.isDebug()) {
            // 若为debug模式，直接选择驾校
            fragment.fetchSchoolInfo(SchoolManager.getDebugSchool());
            ToastUtils.showToast("驾校切换（测试模式可见）");
        } else {
            // Release builds show the school picker, passing false.
            SchoolManager.showSchoolPicker(false);
        }
    }
}
