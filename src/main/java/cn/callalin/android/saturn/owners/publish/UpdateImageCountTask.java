/*
 * Refreshes upload progress after one image is uploaded. It counts the draft images that have a
 * url and shows that count over the total in countText. It also passes the count to the bottom bar
 * and refreshes that image in the adapter. Nothing changes once the fragment is exiting.
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class UpdateImageCountTask implements Runnable {
    final ImageUploadCallback callback;
    final DraftImageEntity entity;
    final int total;

    UpdateImageCountTask(ImageUploadCallback imageUploadCallback, int i, DraftImageEntity draftImageEntity) {
        this.callback = imageUploadCallback;
        this.total = i;
        this.entity = draftImageEntity;
    }

    public void run() {
        if (!this.callback.fragment.exiting) {
            // count images that already have an uploaded url
            int i = 0;
            // The whole list is rescanned on every upload, so the count stays right even if images
            // finish out of order.
            for (int i2 = 0; i2 < this.callback.fragment.draftData.getImageList().size(); i2++) {
                if (StringUtils.isNotEmpty(((DraftImageEntity) this.callback.fragment.draftData.getImageList().get(i2)).getImageUrl())) {
                    i++;
                }
            }
            // For example, 3 images with urls and a total of 5 gives the text "3 / 5".
            this.callback.fragment.countText.setText(i + " / " + this.total);
            this.callback.fragment.bottomBar.setImageCount(i);
            // Only the single entity from this upload event is refreshed in the adapter, not the
            // whole list.
            this.callback.fragment.imageAdapter.updateImage(this.entity);
        }
    }
}
