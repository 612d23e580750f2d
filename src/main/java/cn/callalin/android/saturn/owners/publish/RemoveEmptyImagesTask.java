/*
 * Runs after uploading ends. It drops each draft image that still has no uploaded url, then
 * removes the fragment's tipLayout from the activity window's decor view.
 */
package cn.callalin.android.saturn.owners.publish;

import android.view.ViewGroup;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

import java.util.Iterator;

class RemoveEmptyImagesTask implements Runnable {
    final ImageUploadCallback callback;

    RemoveEmptyImagesTask(ImageUploadCallback imageUploadCallback) {
        this.callback = imageUploadCallback;
    }

    public void run() {
        if (!this.callback.fragment.exiting) {
            if (CollectionUtils.isNotEmpty(this.callback.fragment.draftData.getImageList())) {
                // An explicit Iterator is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException.
                Iterator it = this.callback.fragment.draftData.getImageList().iterator();
                while (it.hasNext()) {
                    // For example, a list of three images where the middle one has an empty url is
                    // left with two.
                    if (StringUtils.isEmpty(((DraftImageEntity) it.next()).getImageUrl())) {
                        it.remove();
                    }
                }
                ((ViewGroup) this.callback.fragment.getActivity().getWindow().getDecorView()).removeView(this.callback.fragment.tipLayout);
            }
        }
    }
}
