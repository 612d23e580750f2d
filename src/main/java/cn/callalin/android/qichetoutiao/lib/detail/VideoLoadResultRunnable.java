/*
 * Finishes a VideoLoadRunnable. With stored content or a network the video page opens; otherwise a
 * toast tells of a weak network.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;

/** Opens the video page, unless the article is neither stored nor reachable. */
class VideoLoadResultRunnable implements Runnable {
    final VideoLoadRunnable task;
    final String content;

    VideoLoadResultRunnable(VideoLoadRunnable task, String content) {
        this.task = task;
        this.content = content;
    }

    @Override
    public void run() {
        if (StringUtils.isEmpty(content) && !NetworkUtils.isNetworkConnected()) {
            ToastUtils.showToast("网络不给力，请稍后重试");
            return;
        }
        // Launched with no category and no jump to the comments.
        VideoNewsActivity.launch(task.context, task.articleId, null, task.videoConfig, false);
    }
}
