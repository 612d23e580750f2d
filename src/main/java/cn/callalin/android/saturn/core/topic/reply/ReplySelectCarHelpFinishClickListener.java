/*
 * Closes the car-help reply page on a tap, setting its draftSaveEnabled flag to true first so the
 * flag is on while finish runs.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplySelectCarHelpFinishClickListener implements View.OnClickListener {

	final ReplySelectCarHelpTopicActivity activity;

	ReplySelectCarHelpFinishClickListener(ReplySelectCarHelpTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.draftSaveEnabled = true;
		activity.finish();
	}
}
