/*
 * Self-rescheduling animation that writes a run of dots into the fragment's loadingText every 300
 * ms. It stops once the fragment is exiting.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;

class LoadingDotsTask implements Runnable {
    final PublishFragment fragment;

    LoadingDotsTask(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void run() {
        if (!this.fragment.exiting) {
            String str = "";
            // The string gets dotCount dots before the count advances; for example, a count of 2
            // shows "..".
            for (int i = 0; i < this.fragment.dotCount; i++) {
                str = str + ".";
            }
            this.fragment.dotCount = this.fragment.dotCount + 1;
            // The count wraps from 7 back to 0, so the text cycles through seven states: no dots,
            // then one dot and so on up to six.
            if (this.fragment.dotCount > 6) {
                this.fragment.dotCount = 0;
            }
            this.fragment.loadingText.setText(str);
            // The fragment's shared dotsTask is reposted, so the loop keeps going until the
            // exiting check fails.
            ToastUtils.postDelayed(this.fragment.dotsTask, 300);
        }
    }
}
