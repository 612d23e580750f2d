/*
 * Toasts how many images failed to upload. UploadTask posts it only when the failure count is
 * above zero.
 */
package cn.callalin.android.saturn.owners.publish.sweep.upload;

import cn.callalin.android.core.utils.ToastUtils;

class UploadFailToast implements Runnable {
    final UploadTask task;
    final int count;

    UploadFailToast(UploadTask task, int count) {
        this.task = task;
        this.count = count;
    }

    @Override
    public void run() {
        ToastUtils.showToast(count + "张图片上传失败");
    }
}
