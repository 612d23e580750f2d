/*
 * Packs the arguments of one LoadImageManager.loadImages call so the load can run later as a
 * Runnable. run forwards all six captured values unchanged and in constructor order.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.detail.image.LoadImageManager;

final class LoadCallbackTask implements Runnable {
    final long id;
    final String[] names;
    final int[] ids;
    /**
     * flag1 and flag2 go to loadImages as its fourth and fifth arguments; LoadImageManager decides
     * what they mean.
     */
    final boolean flag1;
    final boolean flag2;
    final ArticleUtils.LoadCallback callback;

    LoadCallbackTask(long id, String[] names, int[] ids, boolean flag1, boolean flag2, ArticleUtils.LoadCallback callback) {
        this.id = id;
        this.names = names;
        this.ids = ids;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadImageManager.loadImages(id, names, ids, flag1, flag2, callback);
    }
}
