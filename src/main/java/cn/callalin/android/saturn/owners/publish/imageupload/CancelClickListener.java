/*
 * Click handler for the overlay's cancel button; it forwards to panel.onCancel().
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ImageUploadPanel panel;

    CancelClickListener(ImageUploadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.onCancel();
    }
}
