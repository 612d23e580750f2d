/*
 * Glide listener attached to each LoadOneImageTask. On success it reports the cached file path to
 * the task's callback, and on failure it reports the URL. For a task with a callback, it then
 * clears the article's loading flag. Unless the article is marked loaded, it also calls
 * runFirstTask to start the next queued task for that article.
 */
package cn.callalin.android.qichetoutiao.lib.detail.image;

import androidx.annotation.Nullable;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.NetworkUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

class ImageRequestListener implements RequestListener<File> {
    final LoadImageManager.LoadOneImageTask task;

    ImageRequestListener(LoadImageManager.LoadOneImageTask task) {
        this.task = task;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        if (task.callback != null && resource != null && resource.exists()) {
            task.callback.onLoadSucceeded(task.index, task.imageUrl, resource.getAbsolutePath());
        }
        // Only tasks with a callback set the loading flag, so only they clear it here. Tasks
        // without a callback are handled by the runFirstTask loop that popped them.
        if (task.hasCallback) {
            LoadImageManager.isLoading.put(task.articleId, false);
            if (!LoadImageManager.isLoaded(task.articleId)) {
                LoadImageManager.LoadOneImageTask.runFirstTask(task.articleId);
            }
        }
        LogUtils.i("LoadImageManager", task.articleId + " -- onLoadingComplete -- index : " + task.index + " , imageUrl : " + task.imageUrl);
        // Returning false lets Glide go on with its normal handling of the result.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        if (task.callback != null) {
            task.callback.onLoadFailed(task.imageUrl, task.index);
        }
        if (task.hasCallback) {
            LoadImageManager.isLoading.put(task.articleId, false);
            // After a failure, the next task starts only while a network connection exists.
            if (!LoadImageManager.isLoaded(task.articleId) && NetworkUtils.isNetworkConnected()) {
                LoadImageManager.LoadOneImageTask.runFirstTask(task.articleId);
            }
        }
        LogUtils.i("LoadImageManager", task.articleId + " -- onLoadingFailed -- index : " + task.index + " , imageUrl : " + task.imageUrl);
        return false;
    }
}
