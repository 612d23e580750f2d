/*
 * Removes the chosen car when the panel's close view is tapped. It empties the list, then
 * refreshCarPanel hides the panel and resets the car badge to 0.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplyTopicClearCarClickListener implements View.OnClickListener {

	final ReplyTopicLayoutActivity activity;

	ReplyTopicClearCarClickListener(ReplyTopicLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedCarForms.clear();
		activity.refreshCarPanel();
	}
}
