/*
 * Forwards a send-button tap to the activity's doSend; the activity is held in a field, so the
 * listener serves that one screen.
 */
package cn.callalin.android.saturn.core.topic.reply;

import android.view.View;

class ReplyTopicSendClickListener implements View.OnClickListener {
    final ReplyTopicLayoutActivity activity;

    ReplyTopicSendClickListener(ReplyTopicLayoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSend();
    }
}
