/*
 * Runs 100 ms after an upload batch completes. It detaches the progress panel from the window's
 * decor view, resets the shared cancelled flag that cancelUpload sets, and re-enables the sync
 * button if the grid holds any image.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.view.ViewGroup;

class RemoveProgressTask implements Runnable {
    final UploadProgressCallback callback;

    RemoveProgressTask(UploadProgressCallback p) {
        this.callback = p;
    }

    @Override
    public void run() {
        if (callback.fragment.isDestroyed()) {
            return;
        }
        ((ViewGroup) callback.fragment.getActivity().getWindow().getDecorView()).removeView(callback.fragment.progressView);
        callback.fragment.progressCallback.cancelled = false;
        if (callback.fragment.presenter.getImages().size() > 0) {
            callback.fragment.syncButton.setEnabled(true);
        }
    }
}
