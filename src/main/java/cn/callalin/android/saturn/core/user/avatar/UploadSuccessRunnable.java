/*
 * Delivers an upload result to the uploader's callback without a toast; AvatarUploadTask posts it
 * when login is not required. A null callback is skipped.
 */
package cn.callalin.android.saturn.core.user.avatar;

import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;

class UploadSuccessRunnable implements Runnable {
    private final AvatarUploadTask task;
    private final ImageUploadResult result;

    UploadSuccessRunnable(AvatarUploadTask task, ImageUploadResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.uploader.callback != null) {
            task.uploader.callback.onSuccess(result);
        }
    }
}
