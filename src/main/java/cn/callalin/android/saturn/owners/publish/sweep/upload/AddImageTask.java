/*
 * Adds one uploaded image to the grid and refreshes the progress panel.
 * UploadProgressCallback.onImageUploaded posts one of these for each image it reports. When run,
 * it appends the image, recounts the grid entries that have a server URL, shows that count against
 * the batch total, and scrolls to the bottom so the new image is visible.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import android.widget.ScrollView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class AddImageTask implements Runnable {
    final UploadProgressCallback callback;
    final DraftImageEntity image;
    final int totalCount;

    AddImageTask(UploadProgressCallback callback, DraftImageEntity image, int totalCount) {
        this.callback = callback;
        this.image = image;
        this.totalCount = totalCount;
    }

    @Override
    public void run() {
        // The fragment can be destroyed before this posted task runs, and touching its views then
        // would act on a dead UI.
        if (callback.fragment.isDestroyed()) {
            return;
        }
        // Only entries with a non-empty URL are counted, so 3 of 5 entries with URLs after this
        // add shows "3 / 5".
        int count = 0;
        callback.fragment.presenter.addImage(image);
        for (int i = 0; i < callback.fragment.presenter.getImages().size(); i++) {
            if (StringUtils.isNotEmpty(callback.fragment.presenter.getImages().get(i).getImageUrl())) {
                count++;
            }
        }
        callback.fragment.progressText.setText(count + " / " + totalCount);
        callback.fragment.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
