/*
 * Handles a tap on the car control of the car-help reply page. With no car selected it starts car
 * selection; otherwise it only shows the existing car info panel.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;

class ReplySelectCarHelpPanelClickListener implements View.OnClickListener {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpPanelClickListener(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CollectionUtils.isEmpty(activity.selectedCarForms)) {
			activity.selectCar();
		} else {
			activity.replyLayout.showPanel(activity.carInfoView);
		}
	}
}
