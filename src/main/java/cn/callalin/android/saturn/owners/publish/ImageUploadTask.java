/*
 * Uploads every image in the fragment's draft through DraftImageStore and reports progress to the
 * fragment's shared uploadCallback. A failure toast is posted when at least one image fails.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

class ImageUploadTask implements Runnable {
    final PublishFragment fragment;

    ImageUploadTask(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void run() {
        // returns the number of images that failed to upload
        int b = new DraftImageStore().uploadImages(this.fragment.draftData.getImageList(), this.fragment.uploadCallback);
        // With zero failures nothing is posted; a result of 2 posts a toast for two failed images.
        if (b > 0) {
            ToastUtils.post(new ImageUploadFailToast(this, b));
        }
    }
}
