package cn.callalin.android.qichetoutiao.lib.wemedia;

import android.widget.Button;

import cn.callalin.android.qichetoutiao.lib.R;

/** Fully collapsed, the button keeps only its icon; its text is kept to come back. */
class SubscribeButtonCollapsedRunnable implements Runnable {
    final AvatarImageBehavior behavior;
    final Button button;

    SubscribeButtonCollapsedRunnable(AvatarImageBehavior behavior, Button button) {
        this.behavior = behavior;
        this.button = button;
    }

    @Override
    public void run() {
        if (button.getText().length() > 0) {
            button.setTag(R.id.subscribe_button_text, button.getText());
        }
        button.setText("");
    }
}
