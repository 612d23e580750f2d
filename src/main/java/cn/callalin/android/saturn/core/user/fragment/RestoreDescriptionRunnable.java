package cn.callalin.android.saturn.core.user.fragment;

class RestoreDescriptionRunnable implements Runnable {
    final EditProfileFragment this$0;
    final String description;

    RestoreDescriptionRunnable(EditProfileFragment fragment, String description) {
        this$0 = fragment;
        this.description = description;
    }

    @Override
    public void run() {
        this$0.user.setDescription(description);
    }
}
