package cn.callalin.android.saturn.core.user.fragment;

/**
 * The profile update after an avatar upload failed: the old avatar is put back.
 */
class RestoreAvatarRunnable implements Runnable {
    final AvatarUploadRunnable avatarUploadRunnable;
    final String oldAvatar;

    RestoreAvatarRunnable(AvatarUploadRunnable task, String oldAvatar) {
        avatarUploadRunnable = task;
        this.oldAvatar = oldAvatar;
    }

    @Override
    public void run() {
        avatarUploadRunnable.editProfileFragment.user.setAvatar(oldAvatar);
    }
}
