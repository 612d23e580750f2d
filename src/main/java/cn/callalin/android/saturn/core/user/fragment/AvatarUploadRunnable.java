/*
 * Uploads the avatar file held by the edit-profile fragment, swaps the user's avatar URL for the
 * uploaded one, redraws the views and submits the profile change. A progress dialog covers the
 * whole attempt. Each failure kind gets its own toast. avatarFile is cleared on every exit path,
 * so a later run needs a newly picked file.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.app.ProgressDialog;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.user.api.data.ImageUploadResult;
import cn.callalin.android.saturn.core.user.clip.ClipImageHelper;
import cn.callalin.android.saturn.core.user.event.UserInfoUpdateEvent;
import cn.callalin.android.saturn.core.user.request.AvatarApi;
import cn.callalin.android.saturn.core.utils.DialogUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;

class AvatarUploadRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;

    AvatarUploadRunnable(EditProfileFragment editProfileFragment) {
        this.editProfileFragment = editProfileFragment;
    }

    @Override
    public void run() {
        ProgressDialog dialog = DialogUtils.showProgressDialog(this.editProfileFragment.getActivity(), "正在上传...");
        try {
            // A null file returns at once, but the finally block still dismisses the dialog.
            if (this.editProfileFragment.avatarFile == null) {
                return;
            }
            if (this.editProfileFragment.avatarFile.exists()) {
                ImageUploadResult result = new AvatarApi()
                        .uploadImage(ClipImageHelper.compressImage(this.editProfileFragment.avatarFile));
                // The previous URL is captured before it is overwritten and is handed to
                // RestoreAvatarRunnable along with the update request.
                String oldAvatar = this.editProfileFragment.user.getAvatar();
                // The local user and the views change before the submission is made, and the
                // success toast follows right after submitting.
                this.editProfileFragment.user.setAvatar(result.getUrl());
                this.editProfileFragment.updateViews();
                this.editProfileFragment.avatarFile = null;
                this.editProfileFragment.submitUserInfoUpdate(new UserInfoUpdateEvent(false, true, false),
                        new RestoreAvatarRunnable(this, oldAvatar));
                ToastUtils.showToast("上传成功");
                return;
            }
            // Reached when a file was set but no longer exists on disk.
            ToastUtils.showToast("找不到要上传的头像");
        } catch (HttpException e) {
            ErrorReporter.e(e);
            ToastUtils.showToast("网络超时");
        } catch (ApiException e) {
            ErrorReporter.e(e);
            ToastUtils.showToast(e.getMessage());
        } catch (Exception e) {
            ErrorReporter.e(e);
            ToastUtils.showToast("上传的头像失败");
        } finally {
            // Cleared here too, so failed uploads also drop the picked file; the null check covers
            // a helper that returned no dialog.
            this.editProfileFragment.avatarFile = null;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
