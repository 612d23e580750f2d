/*
 * Closes the reply page on a tap with draft saving switched on, so the onPause that follows finish
 * stores the text and images through saveDraft(false).
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplyTopicFinishClickListener implements View.OnClickListener {

	final ReplyTopicLayoutActivity activity;

	ReplyTopicFinishClickListener(ReplyTopicLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.draftSaveEnabled = true;
		activity.finish();
	}
}
