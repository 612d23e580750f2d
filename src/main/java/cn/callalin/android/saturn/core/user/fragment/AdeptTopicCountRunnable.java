/*
 * Puts a chosen-count label on the owning fragment's adept-topic line. The isAdded check skips the
 * update once that fragment is no longer attached.
 */
package cn.callalin.android.saturn.core.user.fragment;

class AdeptTopicCountRunnable implements Runnable {
    final LoadCarCountTask loadCarCountTask;
    final int val$count;

    AdeptTopicCountRunnable(LoadCarCountTask loadCarCountTask, int i) {
        this.loadCarCountTask = loadCarCountTask;
        this.val$count = i;
    }

    @Override
    public void run() {
        if (this.loadCarCountTask.owner.isAdded()) {
            // For a count of 3 the text becomes 已选择3个.
            this.loadCarCountTask.owner.adeptTopicView.setValueText("已选择" + this.val$count + "个");
        }
    }
}
