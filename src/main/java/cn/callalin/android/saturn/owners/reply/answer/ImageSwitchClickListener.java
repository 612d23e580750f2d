/*
 * Toggles the reply layout's image switch on click, choosing the new state from whether
 * imageUploadView is currently visible; when turning it on with images already queued,
 * showImageUploadAndHideIM is called.
 */
package cn.callalin.android.saturn.owners.reply.answer;

import android.view.View;

class ImageSwitchClickListener implements View.OnClickListener {
    final ReplyTopicLayout replyTopicLayout;

    ImageSwitchClickListener(ReplyTopicLayout replyTopicLayout) {
        this.replyTopicLayout = replyTopicLayout;
    }

    @Override
    public void onClick(View v) {
        if (replyTopicLayout.replyLayout.imageUploadView.getVisibility() == View.VISIBLE) {
            replyTopicLayout.replyLayout.setImageSwitchSelected(false);
        } else {
            replyTopicLayout.replyLayout.setImageSwitchSelected(true);

            if (replyTopicLayout.replyLayout.imageUploadView.getImageUploadDataList().size() > 0) {
                replyTopicLayout.showImageUploadAndHideIM();
            }
        }

        // This check runs after both branches, so an empty image list always opens photo
        // selection, even right after the switch was deselected.
        if (replyTopicLayout.replyLayout.imageUploadView.getImageUploadDataList().size() == 0) {
            replyTopicLayout.replyLayout.imageUploadView.showSelectPhoto();
        }
    }
}
