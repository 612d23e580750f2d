package cn.callalin.android.saturn.core.user.fragment;

class AdeptTopicCountRunnable implements Runnable {
    final LoadCarCountTask this$1;
    final int val$count;

    AdeptTopicCountRunnable(LoadCarCountTask this$1, int i) {
        this.this$1 = this$1;
        this.val$count = i;
    }

    @Override
    public void run() {
        // Skips the update once the fragment is no longer added.
        if (this.this$1.owner.isAdded()) {
            this.this$1.owner.adeptTopicView.setValueText("已选择" + this.val$count + "个");
        }
    }
}
