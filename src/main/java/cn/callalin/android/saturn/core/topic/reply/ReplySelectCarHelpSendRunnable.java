/*
 * Publishes the car-help reply draft by its entity id through DraftImageStore and posts a toast
 * runnable carrying the result. Any exception goes to ErrorReporter.
 */
package cn.callalin.android.saturn.core.topic.reply;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

class ReplySelectCarHelpSendRunnable implements Runnable {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpSendRunnable(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			DraftImageStore.PublishResult result = new DraftImageStore().publish(activity.draftData.getDraftEntity().getId());
			ToastUtils.post(new ReplySendSuccessToastRunnable(this, result));

		} catch (Exception e) {
			ErrorReporter.e(e);
		} finally {
			// Runs after both success and failure, so the activity's sending flag never stays set
			// once this runnable ends.
			activity.sending = false;
		}
	}
}
