/*
 * Writes the chosen-topic count into the good-at line; for example, count 3 gives "已选择3个". Nothing
 * happens once the fragment is detached.
 */
package cn.callalin.android.saturn.core.user.fragment;

/**
 * The good-at line shows how many topics were chosen.
 */
class TopicCountRunnable implements Runnable {
    final EditProfileFragment editProfileFragment;
    final int count;

    TopicCountRunnable(EditProfileFragment fragment, int count) {
        editProfileFragment = fragment;
        this.count = count;
    }

    @Override
    public void run() {
        if (editProfileFragment.isAdded()) {
            editProfileFragment.adeptTopicView.setValueText("已选择" + count + "个");
        }
    }
}
