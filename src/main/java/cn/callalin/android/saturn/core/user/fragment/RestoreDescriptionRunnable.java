/*
 * Writes a kept description back onto the fragment's user; only the model changes, so the screen
 * shows it after a later updateViews call.
 */
package cn.callalin.android.saturn.core.user.fragment;

class RestoreDescriptionRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;
    final String description;

    RestoreDescriptionRunnable(EditProfileFragment fragment, String description) {
        editProfileFragment = fragment;
        this.description = description;
    }

    @Override
    public void run() {
        editProfileFragment.user.setDescription(description);
    }
}
