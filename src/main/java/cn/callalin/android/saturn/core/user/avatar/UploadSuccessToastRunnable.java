/*
 * Posted by AvatarUploadTask after the logged-in user's avatar URL was saved. It shows a success
 * toast and then passes the result to the uploader's callback if one is set.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;

class UploadSuccessToastRunnable implements Runnable {
    private final AvatarUploadTask task;
    private final ImageUploadResult result;

    UploadSuccessToastRunnable(AvatarUploadTask task, ImageUploadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        ToastUtils.showToast("上传成功");
        if (task.uploader.callback != null) {
            task.uploader.callback.onSuccess(result);
        }
    }
}
