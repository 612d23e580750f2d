/*
 * Cleanup that runs after an upload batch finishes. It removes every image that still has no URL
 * from the draft's image list, then detaches the editor's progress view from the activity's decor
 * view.
 */
package cn.callalin.android.saturn.publish.draft;

import android.view.ViewGroup;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

import java.util.Iterator;

class RemoveEmptyImagesTask implements Runnable {
    final  ImageUploadCallback callback;
    RemoveEmptyImagesTask( ImageUploadCallback callback) {
        this.callback = callback;
    }

    public void run() {
        if (!this.callback.editor.destroyed) {
            // When the image list is empty the progress view stays attached, because its removal
            // sits inside this check.
            if (CollectionUtils.isNotEmpty(this.callback.editor.draftData.getImageList())) {
                // drop images that never received an uploaded URL
                Iterator<DraftImageEntity> iterator = this.callback.editor.draftData.getImageList().iterator();
                // An explicit Iterator lets entries be removed during the loop without a
                // ConcurrentModificationException.
                while (iterator.hasNext()) {
                    if (StringUtils.isEmpty(iterator.next().getImageUrl())) {
                        iterator.remove();
                    }
                }
                ((ViewGroup) this.callback.editor.getActivity().getWindow().getDecorView()).removeView(this.callback.editor.progressView);
            }
        }
    }
}
