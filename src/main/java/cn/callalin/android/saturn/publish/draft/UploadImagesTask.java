/*
 * Uploads the draft's image list through DraftImageStore, reporting progress to the editor's
 * uploadCallback, and posts a failure toast when any upload fails.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;

class UploadImagesTask implements Runnable {
    final DraftEditorFragment editor;

    UploadImagesTask(DraftEditorFragment editor) {
        this.editor = editor;
    }

    public void run() {
        int failCount = new DraftImageStore().uploadImages(this.editor.draftData.getImageList(), this.editor.uploadCallback);
        // uploadImages returns the number of failures; zero means no toast is shown.
        if (failCount > 0) {
            ToastUtils.post(new UploadFailToastTask(this, failCount));
        }
    }
}
