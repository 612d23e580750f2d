/*
 * Receives image-upload progress from DraftImageStore and wraps each event in a task posted
 * through ToastUtils, which then reads and updates the editor's state.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

class ImageUploadCallback extends DraftImageStore.UploadCallback {
    final DraftEditorFragment editor;

    ImageUploadCallback(DraftEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onUploadFinished() {
        // Cleanup that drops images left without a URL runs 100 ms after the finish signal rather
        // than at once.
        ToastUtils.postDelayed(new RemoveEmptyImagesTask(this), 100l);
    }

    @Override
    public void onImageUploaded(int totalCount, DraftImageEntity imageEntity) {
        ToastUtils.post(new UpdateImageCountTask(this, totalCount, imageEntity));
    }
}
