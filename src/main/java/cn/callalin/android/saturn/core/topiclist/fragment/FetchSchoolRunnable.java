package cn.callalin.android.saturn.core.topiclist.fragment;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.sdk.model.SchoolInfo;

/**
 * Loads the school's tag data, then asks the user to join the school's circle.
 */
class FetchSchoolRunnable implements Runnable {
    final SchoolFragment fragment;
    final SchoolInfo data;

    FetchSchoolRunnable(SchoolFragment fragment, SchoolInfo data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        if (fragment.loadSchoolTagDetail(data) == null) {
            ToastUtils.showToast("驾校信息加载失败");
            return;
        }
        ToastUtils.post(new ShowSchoolRunnable(this));
    }
}
