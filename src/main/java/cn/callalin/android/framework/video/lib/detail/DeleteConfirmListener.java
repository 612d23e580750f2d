/*
 * Handles the positive button of the delete confirmation dialog by asking the fragment's presenter
 * to delete the video held by the options listener that built the dialog.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final VideoOptionsListener listener;

    DeleteConfirmListener(VideoOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is not checked, because this listener is only attached as the positive
        // button.
        listener.fragment.presenter.deleteVideo(listener.video.getId());
    }

}
