package cn.callalin.android.saturn.core.activity;

class ImageReloadTaskB implements Runnable {
    final SmallImageCallback this$2;

    ImageReloadTaskB(final SmallImageCallback this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        // Same as ImageReloadTaskA: loads the big image into the task's view.
        SmallImageLoadTask task = this.this$2.this$2.this$1;
        task.this$0.loadBigImage(task.data, task.progressBar, task.photoView);
    }
}
