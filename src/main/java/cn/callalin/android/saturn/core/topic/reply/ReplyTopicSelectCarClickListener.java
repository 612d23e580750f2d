/*
 * Handles the reply page's select-car control. With no car chosen it opens car selection through
 * CarSelectLauncher; with a car already chosen it only shows the existing car info panel.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.saturn.core.utils.CarSelectLauncher;

class ReplyTopicSelectCarClickListener implements View.OnClickListener {

	final ReplyTopicLayoutActivity activity;

	ReplyTopicSelectCarClickListener(ReplyTopicLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CollectionUtils.isEmpty(activity.selectedCarForms)) {
			CarSelectLauncher.launch(activity, activity.selectedCarForms);
		} else {
			activity.replyTopicLayout.getReplyLayout().showPanel(activity.carInfoView);
		}
	}
}
