/*
 * Animates the loading dots. Each run shows dotCount dots and reposts itself after 300 ms, until
 * the activity is gone or finishing.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import cn.callalin.android.core.utils.ToastUtils;

class DotAnimationRunnable implements Runnable {

    final ImageUploadPanel panel;

    DotAnimationRunnable(ImageUploadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        if (panel.activity == null || panel.activity.isFinishing()) {
            return;
        }

        String name = "";
        for (int i = 0; i < panel.dotCount; i++) {
            name += ".";
        }
        panel.dotCount++;

        // Starting from 1, the text cycles through 1 to 6 dots, then 0, then 1 again.
        if (panel.dotCount > 6) {
            panel.dotCount = 0;
        }

        panel.dotsText.setText(name);
        ToastUtils.postDelayed(panel.dotRunnable, 300);
    }
}
