package cn.callalin.android.saturn.core.user.fragment;

/**
 * The profile update after an avatar upload failed: the old avatar is put back.
 */
class RestoreAvatarRunnable implements Runnable {
    final AvatarUploadRunnable this$1;
    final String oldAvatar;

    RestoreAvatarRunnable(AvatarUploadRunnable task, String oldAvatar) {
        this$1 = task;
        this.oldAvatar = oldAvatar;
    }

    @Override
    public void run() {
        this$1.this$0.user.setAvatar(oldAvatar);
    }
}
