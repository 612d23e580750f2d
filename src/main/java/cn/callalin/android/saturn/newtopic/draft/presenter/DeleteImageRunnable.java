/*
 * When run, deletes one draft image's database row, found by the entity's id. ImageListListener
 * schedules it through CallalinConfig.execute after it removes the image from the grid.
 */
package cn.callalin.android.saturn.newtopic.draft.presenter;

import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

/**
 * DeleteImageRunnable
 * 功能描述：删除草稿图片
 */

class DeleteImageRunnable implements Runnable {

    final ImageListListener listener;

    final DraftImageEntity entity;

    DeleteImageRunnable(ImageListListener listener, DraftImageEntity entity) {
        this.listener = listener;
        this.entity = entity;
    }

    @Override
    public void run() {
        DraftDb.getInstance().deleteImageListById(entity.getId());
    }
}
