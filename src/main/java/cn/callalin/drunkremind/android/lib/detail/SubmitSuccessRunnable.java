/*
 * A Runnable that holds an InquiryDialog and, when run, shows the submission-success toast.
 */
package cn.callalin.drunkremind.android.lib.detail;

import cn.callalin.android.core.utils.ToastUtils;

class SubmitSuccessRunnable implements Runnable {
    final InquiryDialog owner;

    SubmitSuccessRunnable(InquiryDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtils.showToast("提交成功");
    }
}
