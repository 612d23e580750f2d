/*
 * Listens for the image-change broadcast and sets the reply page's image badge to the current
 * number of attached uploads. ReplyTopicLayoutActivity registers it in initOthers and unregisters
 * it in onDestroy.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ImageChangeReceiver extends BroadcastReceiver {

	final ReplyTopicLayoutActivity activity;

	ImageChangeReceiver(ReplyTopicLayoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is compared ignoring case, so the same action string in any casing triggers
		// the refresh.
		if (intent.getAction().equalsIgnoreCase("cn.callalin.android.saturn.ACTION_IMAGE_CHANGE")) {
			activity.replyTopicLayout.getReplyLayout().setImageSwitchBadge(
					activity.replyTopicLayout.getImageAttachmentView().getImageUploadDataList().size());
		}
	}
}
