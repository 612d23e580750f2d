/*
 * Receives DraftImageStore upload progress and turns each step into a task posted through
 * ToastUtils. Each uploaded image becomes an AddImageTask, and completion schedules
 * RemoveProgressTask 100 ms later. Those tasks reach the fragment through this callback's field.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.base.draft.DraftImageStore;
import cn.callalin.android.saturn.core.db.entity.DraftImageEntity;

class UploadProgressCallback extends DraftImageStore.UploadCallback {
    final UploadImageFragment fragment;

    UploadProgressCallback(UploadImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageUploaded(final int totalCount, final DraftImageEntity image) {
        ToastUtils.post(new AddImageTask(this, image, totalCount));
    }

    @Override
    public void onComplete() {
        ToastUtils.postDelayed(new RemoveProgressTask(this), 100);
    }
}
