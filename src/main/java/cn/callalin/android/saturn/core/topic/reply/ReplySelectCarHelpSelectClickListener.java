/*
 * Forwards every tap to the car-help page's selectCar, unlike the panel listener, which selects
 * only when no car is chosen yet.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplySelectCarHelpSelectClickListener implements View.OnClickListener {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpSelectClickListener(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectCar();
	}
}
