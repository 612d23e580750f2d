/*
 * Puts back the text saved under the subscribe_button_text tag by SubscribeButtonCollapsedRunnable
 * or SubscribeHelper.show; with nothing saved, the button stays as it is.
 */
package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.widget.Button;

import cn.callalin.android.qichetoutiao.lib.R;

/** Fully expanded, the button shows its text again. */
class SubscribeButtonExpandedRunnable implements Runnable {
    final AvatarImageBehavior behavior;
    final Button button;

    SubscribeButtonExpandedRunnable(AvatarImageBehavior behavior, Button button) {
        this.behavior = behavior;
        this.button = button;
    }

    @Override
    public void run() {
        Object text = button.getTag(R.id.subscribe_button_text);
        if (text != null) {
            button.setText(text.toString());
        }
    }
}
