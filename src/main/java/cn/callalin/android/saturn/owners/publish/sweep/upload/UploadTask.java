/*
 * Uploads the fragment's current selection through a new DraftImageStore and reports each image
 * via the fragment's shared progressCallback. The store's result is treated as a failure count,
 * and any value above zero is posted as an UploadFailToast.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

class UploadTask implements Runnable {
    final UploadImageFragment fragment;

    UploadTask(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        DraftImageStore draftImageStore = new DraftImageStore();
        int failCount = draftImageStore.uploadImages(fragment.presenter.getSelectedImages(), fragment.progressCallback);
        if (failCount > 0) {
            ToastUtils.post(new UploadFailToast(this, failCount));
        }
    }
}
