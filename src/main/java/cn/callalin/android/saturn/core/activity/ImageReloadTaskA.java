package cn.callalin.android.saturn.core.activity;

//重新加载图片
class ImageReloadTaskA implements Runnable {
    final SmallImageCallback this$2;

    ImageReloadTaskA(final SmallImageCallback this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        // Reaches the SmallImageLoadTask through its callback chain and loads the big image into
        // the same view.
        SmallImageLoadTask task = this.this$2.this$2.this$1;
        task.this$0.loadBigImage(task.data, task.progressBar, task.photoView);
    }
}
