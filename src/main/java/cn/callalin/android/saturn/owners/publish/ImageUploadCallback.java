/*
 * Upload callback that turns each upload event into a posted task. Each uploaded image schedules
 * an UpdateImageCountTask carrying the total and that image. The end of uploading schedules a
 * RemoveEmptyImagesTask 100 ms later.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class ImageUploadCallback extends DraftImageStore.UploadCallback {
    final PublishFragment fragment;

    ImageUploadCallback(PublishFragment publishFragment) {
        this.fragment = publishFragment;
    }

    public void onImageUploaded(int i, DraftImageEntity draftImageEntity) {
        // i is passed through unchanged and becomes the total shown in the count text.
        ToastUtils.post(new UpdateImageCountTask(this, i, draftImageEntity));
    }

    public void onUploadFinished() {
        ToastUtils.postDelayed(new RemoveEmptyImagesTask(this), 100);
    }
}
