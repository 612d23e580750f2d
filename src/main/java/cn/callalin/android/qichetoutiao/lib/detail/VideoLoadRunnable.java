/*
 * Reads an article's stored content by id and posts a VideoLoadResultRunnable that carries the
 * content and this runnable's launch parameters.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.Context;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.qichetoutiao.lib.data.ArticleDataStore;

final class VideoLoadRunnable implements Runnable {
    final long articleId;
    final Context context;
    final int mode;
    final String title;
    final String url;
    final String appName;
    final int sourceType;
    final String shareUrl;
    final VideoNewsActivity.VideoConfig videoConfig;

    /**
     * Argument order differs from field order: the third argument is the source type and the sixth
     * is the mode.
     */
    VideoLoadRunnable(long j, Context context, int i, String str, String str2, int i2, VideoNewsActivity.VideoConfig videoConfig, String str3, String str4) {
        this.articleId = j;
        this.context = context;
        this.sourceType = i;
        this.url = str;
        this.title = str2;
        this.mode = i2;
        this.videoConfig = videoConfig;
        this.appName = str3;
        this.shareUrl = str4;
    }

    @Override
    public void run() {
        // The read happens on whatever thread runs this runnable; only the result handling is
        // posted.
        String content = ArticleDataStore.loadArticleContent(this.articleId);
        ToastUtils.post(new VideoLoadResultRunnable(this, content));
    }
}
