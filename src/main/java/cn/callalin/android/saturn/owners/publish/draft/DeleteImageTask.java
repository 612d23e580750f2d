package cn.callalin.android.saturn.owners.publish.draft;

import cn.callalin.android.saturn.core.db.DraftDb;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

/**
 * Deletes the database binding for one draft image by its id. ImageCallback runs it through
 * CallalinConfig.execute.
 */
class DeleteImageTask implements Runnable {
    final ImageCallback imageCallback;
    final DraftImageEntity entity;

    DeleteImageTask(ImageCallback imageCallback, DraftImageEntity entity) {
        this.imageCallback = imageCallback;
        this.entity = entity;
    }

    @Override
    public void run() {
        // 删除数据库绑定关系
        DraftDb.getInstance().deleteImageListById(entity.getId());
    }
}
