/*
 * Shows a toast giving the number of images that failed to upload, using the count fixed at
 * construction.
 */
package cn.callalin.android.saturn.publish.draft;

import cn.callalin.android.core.utils.ToastUtils;

class UploadFailToastTask implements Runnable {
    final  int  failCount;
    final  UploadImagesTask uploadTask;
    UploadFailToastTask( UploadImagesTask uploadTask, int failCount) {
        this.uploadTask = uploadTask;
        this.failCount = failCount;
    }

    public void run() {
        // With failCount 2, the text is "2" followed by the fixed message.
        ToastUtils.showToast(this.failCount + "张图片上传失败");
    }
}
