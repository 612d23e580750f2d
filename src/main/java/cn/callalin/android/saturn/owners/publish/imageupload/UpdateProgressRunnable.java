/*
 * Applies one finished image to the editor. It refreshes the "done / total" text, then either
 * fills an empty image model at the panel's position or inserts a new one there, and advances
 * position. Nothing happens if the panel's activity is gone or finishing.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import android.text.TextUtils;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;
import cn.callalin.android.saturn.owners.publish.OwnerNewTopicActivity;
import cn.callalin.android.saturn.owners.publish.advance.model.AbsEditBaseModel;
import cn.callalin.android.saturn.owners.publish.advance.model.EditImageModel;

import java.util.List;

class UpdateProgressRunnable implements Runnable {
    final int totalCount;
    final DraftImageEntity entity;
    final UploadCallbackImpl callback;

    UpdateProgressRunnable(UploadCallbackImpl callback, int totalCount, DraftImageEntity entity) {
        this.callback = callback;
        this.totalCount = totalCount;
        this.entity = entity;
    }

    @Override
    public void run() {
        if (callback.panel.activity != null && !callback.panel.activity.isFinishing()) {
            // Counts draft entities that already have a url rather than updates run. Example: 3 of
            // 5 entities with urls shows "3 / 5".
            int finishCount = 0;
            for (int j = 0; j < callback.panel.draftImages.size(); j++) {
                DraftImageEntity next = callback.panel.draftImages.get(j);
                if (StringUtils.isNotEmpty(next.getImageUrl())) {
                    finishCount++;
                }

            }

            callback.panel.progressText.setText(finishCount + " / " + totalCount);
            List<AbsEditBaseModel> dataList = callback.panel.adapter.getDataList();
            AbsEditBaseModel baseModel = null;
            // A position past the end leaves baseModel null, which forces the insert branch.
            if (callback.panel.position < dataList.size()) {
                baseModel = dataList.get(callback.panel.position);
            }

            // Filling needs needUpdate from startUpload and an EditImageModel with an empty url at
            // position. Anything else gets a new model inserted before it.
            if (baseModel != null && baseModel instanceof EditImageModel && TextUtils.isEmpty(((EditImageModel) baseModel).url) && callback.panel.needUpdate) {
                //填以真实url
                EditImageModel baseModel1 = (EditImageModel) baseModel;
                baseModel1.imgPath = entity.getImagePath();
                baseModel1.url = entity.getImageUrl();
                baseModel1.width = entity.getWidth();
                baseModel1.height = entity.getHeight();
                callback.panel.adapter.notifyItemChanged(callback.panel.position);
            } else {
                EditImageModel imageModel = new EditImageModel();
                imageModel.imgPath = entity.getImagePath();
                imageModel.url = entity.getImageUrl();
                imageModel.width = entity.getWidth();
                imageModel.height = entity.getHeight();
                // The new model keeps the adapter's own list, and the insert goes straight into
                // that list before one inserted row is announced.
                imageModel.dataList = callback.panel.adapter.getDataList();
                imageModel.dataList.add(callback.panel.position, imageModel);
                callback.panel.adapter.notifyItemRangeInserted(callback.panel.position, 1);

                if (callback.panel.activity instanceof OwnerNewTopicActivity) {
                    ((OwnerNewTopicActivity) callback.panel.activity).onImageItemAdded();
                }
            }
            // Example: position 3 with three images inserts at 3, 4 and 5. With needUpdate and a
            // placeholder at 3, the first image fills 3 and the next goes to 4 unless 4 is also a
            // placeholder.
            callback.panel.position++;
        }
    }
}
