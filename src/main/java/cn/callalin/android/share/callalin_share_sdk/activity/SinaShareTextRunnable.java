/*
 * Defers SinaAssistActivity's text-and-webpage send until the image step calls run.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

class SinaShareTextRunnable implements Runnable {
    final SinaAssistActivity activity;
    SinaShareTextRunnable(SinaAssistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.shareTextAndWebpage();
    }
}
