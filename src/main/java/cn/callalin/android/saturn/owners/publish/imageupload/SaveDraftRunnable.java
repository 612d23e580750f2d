/*
 * Builds the draft entities that progress updates later read. When the store returns a positive
 * failure count, it posts a toast.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

import java.util.List;

/**
 * Runs on the CallalinConfig executor: rebuilds panel.draftImages from the paths, then uploads them
 * in one call.
 */
class SaveDraftRunnable implements Runnable {

    final ImageUploadPanel panel;
    final List imagePaths;

    SaveDraftRunnable(ImageUploadPanel panel, List list) {
        this.panel = panel;
        this.imagePaths = list;
    }

    @Override
    public void run() {
        // Clearing first drops entities from an earlier batch, so progress counts only this batch.
        panel.draftImages.clear();

        for (int i = 0; i < imagePaths.size(); i++) {
            String s = (String) imagePaths.get(i);
            DraftImageEntity draftImageEntity = new DraftImageEntity();
            draftImageEntity.setImagePath(s);
            panel.draftImages.add(draftImageEntity);
        }
        DraftImageStore instance = new DraftImageStore();

        //上传图片，返回上传失败的数量
        int b = instance.uploadImages(panel.draftImages, panel.uploadCallback);
        // Example: 5 images with 2 failures post a toast reporting 2; zero failures shows nothing.
        if (b > 0) {
            ToastUtils.post(new ShowUploadErrorRunnable(this, b));
        }
    }
}
