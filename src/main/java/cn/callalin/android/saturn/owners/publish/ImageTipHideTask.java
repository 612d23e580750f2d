/*
 * Hides the add-image tip and records in the "saturn" preferences that it has been shown; it does
 * nothing once the fragment is exiting.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.PreferenceUtils;

class ImageTipHideTask implements Runnable {
    final PublishFragment fragment;

    ImageTipHideTask(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void run() {
        if (!this.fragment.exiting) {
            PreferenceUtils.putBoolean("saturn", "key_publish_add_image_tip_show", true);
            // 8 is View.GONE, so the tip also gives up its layout space.
            this.fragment.tipView.setVisibility(8);
        }
    }
}
