/*
 * Refreshes the upload progress display after one image is uploaded. It counts the draft images
 * that now have a URL and shows that count against the total. It also passes the count to the
 * toolbar and refreshes the grid entry for the uploaded image.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class UpdateImageCountTask implements Runnable {
    final int totalCount;
    final DraftImageEntity imageEntity;
    final  ImageUploadCallback callback;
    UpdateImageCountTask( ImageUploadCallback callback, int totalCount, DraftImageEntity imageEntity) {
        this.callback = callback;
        this.totalCount = totalCount;
        this.imageEntity = imageEntity;
    }

    public void run() {
        if (!this.callback.editor.destroyed) {
            int successCount = 0;
            // The count is rebuilt from the whole list each time rather than incremented, so it
            // includes images that had URLs before this batch.
            for (int i = 0; i < this.callback.editor.draftData.getImageList().size(); i++) {
                if (StringUtils.isNotEmpty(((DraftImageEntity) this.callback.editor.draftData.getImageList().get(i)).getImageUrl())) {
                    successCount++;
                }
            }
            // For example, with 3 of 5 images holding URLs and totalCount 5, the text reads "3 /
            // 5".
            this.callback.editor.progressText.setText(successCount + " / " + this.totalCount);
            this.callback.editor.editToolbar.setImageCount(successCount);
            this.callback.editor.imageGrid.updateImage(this.imageEntity);
        }
    }
}
