package cn.callalin.android.saturn.core.topic.reply;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.db.data.DraftData;

/**
 * Runs on a worker through CallalinConfig.execute. On any failure, draft saving is re-enabled and a
 * retry toast is shown.
 */
class ReplyTopicSendRunnable implements Runnable {

    final ReplyTopicLayoutActivity activity;
    final DraftData data;

    ReplyTopicSendRunnable(ReplyTopicLayoutActivity activity, DraftData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            activity.publishDraft(data);
        } catch (Exception e) {
            activity.enableDraftSave();
            ToastUtils.showToast("发表失败，请重试");
        }
    }
}
