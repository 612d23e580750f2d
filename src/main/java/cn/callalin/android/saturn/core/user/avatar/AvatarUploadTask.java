/*
 * Uploads one avatar image file and reports the outcome back to its AvatarUploader. run() checks
 * the file, compresses it through ClipImageHelper and sends it with AvatarApi. It then either
 * hands the result straight to the success callback or, when login is required, stores the
 * returned URL on the current user and saves it before a toast and the callback. Every exception
 * is routed to the uploader's onError, and the progress dialog is dismissed and the uploader
 * released whatever the outcome.
 */
package cn.callalin.android.saturn.core.user.avatar;

import android.app.ProgressDialog;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;
import cn.callalin.android.saturn.core.user.request.AvatarApi;
import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;
import cn.callalin.android.saturn.core.utils.ActivityHelper;

import java.io.File;

class AvatarUploadTask implements Runnable {
    /**
     * Package-visible so the success runnables can reach the uploader's callback through the task.
     */
    final AvatarUploader uploader;
    private final File file;
    private final ProgressDialog dialog;

    AvatarUploadTask(AvatarUploader uploader, File file, ProgressDialog dialog) {
        this.uploader = uploader;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        try {
            // A null file ends the task silently, but the finally block still dismisses the dialog
            // and releases the uploader.
            if (file == null) {
                return;
            }
            if (!file.exists()) {
                ToastUtils.showToast("找不到要上传的头像");
                return;
            }
            AvatarApi avatarApi = new AvatarApi();
            ImageUploadResult result = avatarApi.uploadAvatar(ClipImageHelper.compressImage(file));

            if (!uploader.requireLogin) {
                ToastUtils.post(new UploadSuccessRunnable(this, result));
                return;
            }

            // avatar : received url.
            AuthUser authUser = AccountManager.getInstance().getCurrentUser();
            if (authUser != null) {
                authUser.setAvatar(result.getUrl());

                // update repository
                uploader.getRepository().save(ActivityHelper.convertAuthUser(authUser));

                // show toast
                ToastUtils.post(new UploadSuccessToastRunnable(this, result));
            }
        } catch (HttpException e) {
            uploader.onError("网络超时", e);
        } catch (ApiException e) {
            uploader.onError(e.getMessage(), e);
        } catch (Exception e) {
            uploader.onError("上传失败", e);
        } finally {
            if (dialog != null) {
                dialog.dismiss();
            }
            uploader.release();
        }
    }
}
