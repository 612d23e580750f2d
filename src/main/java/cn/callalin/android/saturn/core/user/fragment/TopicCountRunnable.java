package cn.callalin.android.saturn.core.user.fragment;

/**
 * The good-at line shows how many topics were chosen.
 */
class TopicCountRunnable implements Runnable {
    final EditProfileFragment this$0;
    final int count;

    TopicCountRunnable(EditProfileFragment fragment, int count) {
        this$0 = fragment;
        this.count = count;
    }

    @Override
    public void run() {
        if (this$0.isAdded()) {
            this$0.adeptTopicView.setValueText("已选择" + count + "个");
        }
    }
}
