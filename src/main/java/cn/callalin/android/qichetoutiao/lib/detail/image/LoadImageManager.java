/*
 * Queues image downloads per article and runs them through Glide, which fetches each image as a
 * file in the disk cache. loadImages creates one LoadOneImageTask per URL. The task's constructor
 * enqueues it under the taskQueues lock, then calls runFirstTask, which pops tasks from the head
 * while the article's isLoading flag is unset. A task with a callback sets that flag, which stops
 * the loop, and ImageRequestListener clears it and calls runFirstTask again when Glide finishes,
 * so callback tasks for one article run in sequence.
 */
package cn.callalin.android.qichetoutiao.lib.detail.image;

import android.content.Context;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.qichetoutiao.lib.detail.ArticleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

public class LoadImageManager {
    /**
     * There is one queue per article id. The copy-on-write list lets runFirstTask read it outside
     * the lock while enqueue changes it inside.
     */
    private final static Map<Long, CopyOnWriteArrayList<LoadOneImageTask>> taskQueues = new ConcurrentHashMap<>();

    static final Map<Long, Boolean> isLoading = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> loadedStates = new ConcurrentHashMap<>();

    /**
     * A missing entry counts as not loaded.
     */
    static boolean isLoaded(long articleId) {
        Boolean loaded = loadedStates.get(articleId);
        return loaded != null && loaded;
    }

    /**
     * An empty URL array, or an index array whose length differs from it, ends with
     * onFinished(null) and creates no task. A null indexes array gives each task index -1.
     * needDelete is passed on as allowMemoryCache and needWait as async.
     */
    public static void loadImages(long articleId, String[] imageUrls, int[] indexes, boolean needDelete, boolean needWait, ArticleUtils.LoadCallback callback) {
        if (imageUrls == null || imageUrls.length == 0) {
            if (callback != null) {
                callback.onFinished(null);
            }
            return;
        }
        if (indexes != null && indexes.length != imageUrls.length) {
            if (callback != null) {
                callback.onFinished(null);
            }
            return;
        }
        // True only for a single URL with a callback. One URL plus a callback gives true, and two
        // URLs give false.
        boolean firstInQueue = imageUrls.length <= 1 && callback != null;
        for (int i = 0; i < imageUrls.length; i++) {
            String imageUrl = imageUrls[i];
            int index = indexes == null ? -1 : indexes[i];
            // Constructing the task is enough: the constructor queues it and may run it at once on
            // this thread.
            new LoadOneImageTask(firstInQueue, articleId, callback, imageUrl, needWait, index, needDelete);
        }
    }

    public static void destroy() {
        taskQueues.clear();
        isLoading.clear();
        loadedStates.clear();
    }

    /**
     * Returns early when the article has no queued tasks, leaving its flags untouched. Otherwise
     * the queue is emptied in place, so a runFirstTask loop holding the same list finds nothing
     * more to take.
     */
    public static void clearArticle(long articleId) {
        List<LoadOneImageTask> tasks = taskQueues.get(articleId);
        if (CollectionUtils.isEmpty(tasks)) {
            return;
        }
        tasks.clear();
        isLoading.remove(articleId);
        loadedStates.remove(articleId);
    }

    public static void onArticlePause(long articleId) {
    }

    public static void onArticleResume(long articleId) {
    }

    static class LoadOneImageTask implements Runnable {

        final long articleId;
        final ArticleUtils.LoadCallback callback;
        final String imageUrl;
        final int index;
        final boolean firstInQueue;
        final boolean hasCallback;
        final boolean allowMemoryCache;
        final boolean async;

        public LoadOneImageTask(boolean firstInQueue, long articleId, ArticleUtils.LoadCallback callback,
                                String imageUrl, boolean async, int index, boolean allowMemoryCache) {
            this.articleId = articleId;
            this.callback = callback;
            this.imageUrl = imageUrl;
            this.async = async;
            this.index = index;
            this.firstInQueue = firstInQueue;
            this.hasCallback = callback != null;
            this.allowMemoryCache = allowMemoryCache;
            // Enqueue runs under the same lock runFirstTask uses to pop, so a head removal never
            // interleaves with the search-and-replace in enqueue.
            synchronized (taskQueues) {
                enqueue();
            }
            runFirstTask(articleId);
        }

        static void runFirstTask(long articleId) {
            LogUtils.i("LoadImageManager", "toLoadFirstTask deleteArticle");
            List<LoadOneImageTask> tasks = taskQueues.get(articleId);
            if (CollectionUtils.isEmpty(tasks)) {
                return;
            }
            while (true) {
                LoadOneImageTask task = null;
                synchronized (taskQueues) {
                    Boolean isArticleLoading = isLoading.get(articleId);
                    // Tasks are removed from the head while the article is not marked loading. They
                    // run on the caller's thread.
                    if (isArticleLoading == null || !isArticleLoading) {
                        if (CollectionUtils.isNotEmpty(tasks)) {
                            // Taking index 0 gives FIFO order, except where enqueue put a task at
                            // the front or into a replaced slot.
                            task = tasks.remove(0);
                            if (task != null && task.hasCallback) {
                                // The flag is set here inside the lock, not only in run, so a
                                // concurrent runFirstTask cannot pop another task before this one
                                // starts.
                                isLoading.put(articleId, true);
                            }
                        }
                    }
                }
                if (task == null) {
                    break;
                }
                task.run();
            }
            LogUtils.i("LoadImageManager", "toLoadFirstTask end");
        }

        /**
         * If a queued task has the same non-empty URL and this task has a callback, this task
         * takes that slot and onLoadStarted fires; otherwise it is appended. For example, queue
         * [a, b, c] plus a new task with b's URL and a callback gives [a, new, c]. A new or empty
         * queue gets the task at index 0.
         */
        private void enqueue() {
            CopyOnWriteArrayList<LoadOneImageTask> tasks = taskQueues.get(articleId);
            if (tasks == null) {
                tasks = new CopyOnWriteArrayList<>();
                taskQueues.put(articleId, tasks);
            }
            if (!CollectionUtils.isEmpty(tasks)) {
                int removeIndex = -1;
                for (int i = 0; i < tasks.size(); i++) {
                    LoadOneImageTask oneImageTask = tasks.get(i);
                    // Tasks with an empty URL never match, so they are always appended.
                    if (!StringUtils.isNotEmpty(imageUrl) || !imageUrl.equals(oneImageTask.imageUrl)) {
                        continue;
                    }
                    // A match without a callback keeps scanning. If nothing else matches, the task
                    // is appended and the same URL stays queued twice.
                    if (callback != null) {
                        callback.onLoadStarted(index, imageUrl);
                        LogUtils.i("LoadImageManager", "remove and replace -- index : " + index + " , imageUrl : " + imageUrl);
                        removeIndex = i;
                        break;
                    }
                }
                // The upper bound check covers a list that shrank after the scan, for example when
                // clearArticle emptied it from another thread.
                if (removeIndex >= 0 && removeIndex < tasks.size()) {
                    tasks.remove(removeIndex);
                    tasks.add(removeIndex, this);
                } else {
                    tasks.add(this);
                }
            } else {
                tasks.add(0, this);
            }
        }

        @Override
        public void run() {
            LogUtils.i("LoadImageManager", articleId + " -- LoadOneImageTask : run()");
            if (callback != null) {
                callback.onLoadStarted(index, imageUrl);
            }
            if (hasCallback) {
                isLoading.put(articleId, true);
            }
            Context context = CallalinConfig.getContext();
            RequestOptions options = new RequestOptions();
            // DATA keeps the downloaded source bytes on disk, so the file request resolves to the
            // cached source file.
            options.diskCacheStrategy(DiskCacheStrategy.DATA);
            // Memory caching is used only when the caller set allowMemoryCache.
            options.skipMemoryCache(!allowMemoryCache);
            options.useUnlimitedSourceGeneratorsPool(true);
            Future<File> future = Glide
                    .with(context)
                    .asFile()
                    .apply(options)
                    .load(imageUrl)
                    .listener(new ImageRequestListener(this))
                    .submit();
            // With async set, this thread blocks on the future until Glide finishes, and any
            // exception from get is logged and dropped. Without it, run returns right after submit
            // and the listener reports later.
            if (async) {
                try {
                    future.get();
                } catch (Throwable throwable) {
                    LogUtils.e("TAG", throwable.getLocalizedMessage());
                }
            }
        }
    }
}
