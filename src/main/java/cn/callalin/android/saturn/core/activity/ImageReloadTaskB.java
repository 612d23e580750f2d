/*
 * Same work as ImageReloadTaskA: loads the full-size image into the photo view of the
 * SmallImageLoadTask behind the given callback.
 */
package cn.callalin.android.saturn.core.activity;

class ImageReloadTaskB implements Runnable {
    final SmallImageCallback smallImageCallback;

    ImageReloadTaskB(final SmallImageCallback smallImageCallback) {
        this.smallImageCallback = smallImageCallback;
    }

    @Override
    public void run() {
        SmallImageLoadTask task = this.smallImageCallback.smallImageShowTask.smallImageLoadTask;
        task.showPhotoActivity.loadBigImage(task.data, task.progressBar, task.photoView);
    }
}
