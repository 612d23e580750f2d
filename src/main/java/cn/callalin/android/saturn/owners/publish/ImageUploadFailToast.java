/*
 * Runnable that shows a toast with the number of failed uploads; for example, a failCount of 3
 * gives "3张图片上传失败".
 */
package cn.callalin.android.saturn.owners.publish;

import cn.callalin.android.core.utils.ToastUtils;

class ImageUploadFailToast implements Runnable {
    final ImageUploadTask uploadTask;
    final int failCount;

    ImageUploadFailToast(ImageUploadTask imageUploadTask, int i) {
        this.uploadTask = imageUploadTask;
        this.failCount = i;
    }

    public void run() {
        ToastUtils.showToast(this.failCount + "张图片上传失败");
    }
}
