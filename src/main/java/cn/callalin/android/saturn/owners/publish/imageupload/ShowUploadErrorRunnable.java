/*
 * Shows a toast giving how many images failed to upload, using the count SaveDraftRunnable passes
 * in as failedIndex.
 */
package cn.callalin.android.saturn.owners.publish.imageupload;

import cn.callalin.android.core.utils.ToastUtils;

class ShowUploadErrorRunnable implements Runnable {

    final SaveDraftRunnable owner;
    final int failedIndex;

    ShowUploadErrorRunnable(SaveDraftRunnable owner, int failedIndex) {
        this.owner = owner;
        this.failedIndex = failedIndex;
    }

    @Override
    public void run() {
        ToastUtils.showToast(failedIndex + "张图片上传失败");
    }
}
