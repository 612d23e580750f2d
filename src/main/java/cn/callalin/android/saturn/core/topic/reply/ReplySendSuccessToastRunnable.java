/*
 * Shows a short success toast on the car-help reply page after a publish, using the activity held
 * by the send runnable. A result that reports failure shows nothing.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.widget.Toast;

import cn.callalin.android.saturn.base.draft.DraftImageStore;

class ReplySendSuccessToastRunnable implements Runnable {

	final ReplySelectCarHelpSendRunnable sendRunnable;
	final DraftImageStore.PublishResult result;

	ReplySendSuccessToastRunnable(ReplySelectCarHelpSendRunnable sendRunnable, DraftImageStore.PublishResult result) {
		this.sendRunnable = sendRunnable;
		this.result = result;
	}

	@Override
	public void run() {
		if(result.isSuccess()) {
			Toast.makeText(sendRunnable.activity, "发送成功", Toast.LENGTH_SHORT).show();
		}
	}
}
