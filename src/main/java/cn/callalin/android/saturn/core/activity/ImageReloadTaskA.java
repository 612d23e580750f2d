/*
 * Asks ShowPhotoActivity to load the big image, reusing the data, progress bar and photo view of
 * the SmallImageLoadTask reached through the callback.
 */
package cn.callalin.android.saturn.core.activity;

//重新加载图片
class ImageReloadTaskA implements Runnable {
    final SmallImageCallback smallImageCallback;

    ImageReloadTaskA(final SmallImageCallback smallImageCallback) {
        this.smallImageCallback = smallImageCallback;
    }

    @Override
    public void run() {
        SmallImageLoadTask task = this.smallImageCallback.smallImageShowTask.smallImageLoadTask;
        task.showPhotoActivity.loadBigImage(task.data, task.progressBar, task.photoView);
    }
}
