/*
 * Starts sending on the car-help reply page by calling the activity's doSend each time the submit
 * view is tapped.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplySelectCarHelpSubmitClickListener implements View.OnClickListener {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpSubmitClickListener(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doSend();
	}
}
