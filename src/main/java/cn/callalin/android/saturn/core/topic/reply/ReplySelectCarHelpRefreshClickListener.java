/*
 * Resets the car-help page's car choice on a tap. It clears the selection first, then redraws the
 * car panel, so the redraw reads the cleared selection.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplySelectCarHelpRefreshClickListener implements View.OnClickListener {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpRefreshClickListener(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSelectedCar();
		activity.refreshCarPanel();
	}
}
