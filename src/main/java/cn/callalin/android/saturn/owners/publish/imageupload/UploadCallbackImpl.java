/*
 * Bridges DraftImageStore upload events to the panel through ToastUtils. Each uploaded image
 * queues an UpdateProgressRunnable, and completion queues RemoveProgressViewRunnable with a 100 ms
 * delay.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class UploadCallbackImpl
        extends DraftImageStore.UploadCallback {

    final ImageUploadPanel panel;

    UploadCallbackImpl(ImageUploadPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUploadComplete() {
        ToastUtils.postDelayed(new RemoveProgressViewRunnable(this), 100);
    }

    @Override
    public void onImageUploaded(int totalCount, DraftImageEntity entity) {
        ToastUtils.post(new UpdateProgressRunnable(this, totalCount, entity));
    }
}
