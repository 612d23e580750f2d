/*
 * Drives avatar selection and upload. showPicker offers camera or local pick, and
 * ChoiceDialogListener records the choice and starts either the permission request and then
 * ImageCaptureTask, or the ReportImagePicker. Both paths end in FileUploader, whose callback calls
 * upload(), which shows a progress dialog and executes an AvatarUploadTask. The helpers share this
 * object's package-visible fields. The activity set by showPicker is required by upload() and
 * cleared by release(), which the task calls after each attempt, so showPicker must run again
 * before the next upload.
 */
package cn.callalin.android.saturn.core.user.avatar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.annotation.NonNull;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.PermissionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.topic.report.ReportImagePicker;
import cn.callalin.android.saturn.core.user.request.UserAvatarRepository;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;
import cn.callalin.android.saturn.core.user.dialog.DialogFactory;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.DialogUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

import java.io.File;

/**
 * 头像上传器。
 */
public class AvatarUploader {
    /**
     * Set only by showPicker and nulled by release; upload() does nothing while it is null or
     * destroyed.
     */
    private Activity activity;
    UploadCallback callback;
    /**
     * Label set by ChoiceDialogListener for the chosen path and forwarded to FileUploader.start by
     * both result callbacks.
     */
    String choice;
    FileUploader fileUploader;
    ImageCaptureTask imageCapture;
    ReportImagePicker reportImagePicker;
    /**
     * 上传动作是否需要登录才可进行。
     * 默认为：true
     */
    boolean requireLogin = true;

    private UserAvatarRepository repository;

    /**
     * Wires each helper to a callback holding this uploader, so every helper result flows back
     * into this object.
     */
    public AvatarUploader() {
        fileUploader = new FileUploader();
        fileUploader.setCallback(new UploadFileCallback(this));

        imageCapture = new ImageCaptureTask();
        imageCapture.setCallback(new CaptureResultCallback(this));

        reportImagePicker = new ReportImagePicker();
        reportImagePicker.setCallback(new ReportImageCallback(this));
    }

    /**
     * 拍照之前，需要判定权限
     */
    final void requestCameraPermission() {
        PermissionUtils.requestPermissions(activity, new PermissionResultCallback(this), "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 上传图片文件。
     *
     * @param file 文件
     */
    final void upload(File file) {
        // The dialog needs a live activity, so an upload requested after release() or after the
        // activity is destroyed is dropped without any feedback.
        if (activity != null && !ActivityHelper.isActivityDestroyed(activity)) {
            ProgressDialog dialog = DialogUtils.showProgressDialog(activity, "正在上传...");
            CallalinConfig.execute(new AvatarUploadTask(this, file, dialog));
        }
    }

    @NonNull
    final UserAvatarRepository getRepository() {
        // Created on first use and then reused for every later save.
        if (repository == null) {
            repository = new UserAvatarRepository();
        }
        return repository;
    }

    /**
     * 显示头像选择器，二选一，一个是本地选择，一个是拍照上传
     *
     * @param activity 激活会话活动程序的界面。
     */
    public void showPicker(Activity activity) {
        if (activity == null || ActivityHelper.isActivityDestroyed(activity)) {
            return;
        }
        this.activity = activity;

        AuthUser authUser = AccountManager.getInstance().getCurrentUser();
        // When login is not required, the picker is shown even with no current user.
        if (authUser == null && requireLogin) {
            return;
        }

        AlertDialog.Builder builder = DialogFactory.createBuilder(activity);
        builder.setCancelable(false);
        builder.setItems(new String[]{"拍照上传", "本地上传"}, new ChoiceDialogListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

    public void release() {
        reportImagePicker.release();
        imageCapture.release();
        fileUploader.release();
        activity = null;
    }

    final void onError(String text, Exception e) {
        if (callback != null) {
            callback.onFailure(e);
        }
        if (StringUtils.isNotEmpty(text)) {
            ToastUtils.showToast(text);
        }
        ErrorReporter.report(e);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public interface UploadCallback {
        void onSuccess(ImageUploadResult result);

        void onFailure(Throwable cause);
    }
}
