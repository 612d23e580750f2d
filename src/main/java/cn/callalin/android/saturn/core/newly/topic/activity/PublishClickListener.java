/*
 * Handles the publish button on the new-topic screen. It asks the activity's fragment to publish,
 * then logs a statistics event chosen by the topic type in the activity's params.
 */
package cn.callalin.android.saturn.core.newly.topic.activity;

import android.view.View;

import cn.callalin.android.saturn.core.utils.ActivityHelper;

class PublishClickListener implements View.OnClickListener {

	final NewTopicActivity activity;

	PublishClickListener(NewTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fragment.publish();
		// Only types 105 and 100 log an event; other types publish with no event.
		switch (activity.params.topicType) {
			case 105: // question topic
				ActivityHelper.onEvent("点击发帖－点击提问－点击发帖发布");
				break;
			case 100: // normal topic
				ActivityHelper.onEvent("点击发帖－点击话题－点击发帖发布");
				break;
		}
	}
}
