/*
 * Reports a finished publish on the reply page. It always turns draft saving back on first, then
 * on success shows one of two toasts depending on whether the reply awaits review. A failed result
 * shows nothing.
 */
package cn.callalin.android.saturn.core.topic.reply;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

class ReplyTopicResultRunnable implements Runnable {

    final ReplyTopicLayoutActivity activity;
    final DraftImageStore.PublishResult result;

    ReplyTopicResultRunnable(ReplyTopicLayoutActivity activity, DraftImageStore.PublishResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.enableDraftSave();
        if(result.isSuccess()) {
            if (result.isReview()) {
                ToastUtils.showToast("回复成功，等待审核");
            } else {
                ToastUtils.showToast("回复成功");
            }
        }
    }
}
