/*
 * Reopens car selection when the car info panel is tapped, handing CarSelectLauncher the activity
 * and its current list of selected cars.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

import cn.callalin.android.saturn.core.utils.CarSelectLauncher;

class ReplyTopicCarClickListener implements View.OnClickListener {

	final ReplyTopicLayoutActivity activity;

	ReplyTopicCarClickListener(ReplyTopicLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CarSelectLauncher.launch(activity, activity.selectedCarForms);
	}
}
