/*
 * Reacts to per-image download events for a news detail view. It records each image's load result
 * and state in the view's maps, shows downloaded files and refreshes the matching placeholders.
 * Failures are retried through loadImages. After each successful refresh it queues a
 * LayoutRefresher and posts the shared TaskQueueRunner once per pending batch, 200 ms later. Every
 * callback first returns when the view is destroyed; the load and fail handlers also return when
 * imageData is null.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片下载监听器
 */
class NewsImageLoadListener implements ArticleUtils.LoadCallback {

    /**
     * Both flags are fixed at construction; autoLoad is passed back into retries, and
     * scrollToCurrent gates progress updates.
     */
    final boolean autoLoad;
    final boolean scrollToCurrent;
    /**
     * Total image count, used only to size the retry limit in onImageFailed.
     */
    final int imageCount;
    final NewsDetailView detailView;
    /**
     * A single runner instance is reused for every flush post.
     */
    final Runnable run;
    /**
     * Null means no flush is pending; a non-null list marks a batch already posted.
     */
    List<Runnable> pendingTasks;

    NewsImageLoadListener(NewsDetailView newsDetailView, int imageCount, boolean autoLoad, boolean scrollToCurrent) {
        this.detailView = newsDetailView;
        this.imageCount = imageCount;
        this.autoLoad = autoLoad;
        this.scrollToCurrent = scrollToCurrent;
        this.run = new TaskQueueRunner(this);
    }

    /**
     * Only the call that creates the list posts the runner, and later calls only append. Three
     * images loading in quick succession therefore give one 200 ms post carrying three
     * LayoutRefreshers.
     */
    private void scheduleFlush() {
        boolean scheduled = false;
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
            scheduled = true;
        }
        pendingTasks.add(new LayoutRefresher(this));
        // When the view is destroyed at the first call, the list is still created but never
        // posted. Later calls then skip posting too, because the list is no longer null.
        if (scheduled && !detailView.isDestroyed()) {
            ToastUtils.postDelayed(run, 200L);
        }
    }

    // 图片下载准备开始 ，实际上没有什么用
    @Override
    public void onImageStart(String imageUrl) {
        if (detailView.isDestroyed()) {
            return;
        }
    }

    // 图片下载成功 ， 将图片下载的具体文件信息刷新到指定位置
    @Override
    public void onImageLoaded(int index, final String imageUrl, String path) {
        // The early return happens before anything is recorded, so a destroyed view or missing
        // data leaves the maps untouched.
        if (detailView.isDestroyed() || detailView.imageData == null) {
            return;
        }
        // 增加 图片状态
        NewsDetailView.ImageLoadResult stateHolder = detailView.new ImageLoadResult(true, path);
        // Results are keyed by URL, while item states are keyed by index.
        detailView.loadedImages.put(imageUrl, stateHolder);
        // 当前图片下载状态
        NewsDetailView.ImageItemState state = detailView.imageStates.get(index);
        // An existing entry is marked with state 2 in place. Otherwise a new entry is created with
        // state 2 and the type taken from imageData.
        if (state != null) {
            state.state = 2;
            detailView.imageStates.put(index, state);
        } else {
            // 创建 图片信息
            String type = detailView.imageData.getDataType(index);
            state = detailView.new ImageItemState(2, imageUrl, type);
            detailView.imageStates.put(index, state);
        }
        // The state is recorded even when the path is empty or the file is missing; only the
        // display steps below are skipped.
        if (StringUtils.isEmpty(path)) {
            return;
        }
        File imageFile = new File(path);
        if (!imageFile.exists()) {
            return;
        }
        // 特定 图片 下载成功操作
        if (state != null && state.isLinkImage() && !imageUrl.endsWith("!detail")) {
            if (detailView.canShowImage(index)) {
                detailView.refreshImage(index, imageUrl);
                detailView.showImageFile(index, path);
            }
        } else {
            // 普通 的图片 操作
            detailView.showImageFile(index, path);
            // Ordinary images show the file first. Then video, gif and album types take the media
            // refresh, and the type is read from the state entry.
            if (detailView.imageData != null) {
                String type = state != null ? state.dataType : detailView.imageData.getDataType(index);
                if ("video".equals(type) || "gif".equals(type) || "album".equals(type)) {
                    detailView.refreshMediaImage(index, imageUrl);
                } else {
                    detailView.refreshImage(index, imageUrl);
                }
            }
        }
        // Queued only after a real file has been displayed; the early returns above skip it.
        scheduleFlush();

        // 第一张详情图下载成功时，滚动到顶部
        if (index == 0 && imageUrl.endsWith("!detail")) {
            detailView.doScrollY(0);
        }
    }

    // 图片 展示失败显示
    @Override
    public void onImageFailed(final String imageUrl, final int index) {
        if (detailView.isDestroyed() || detailView.imageData == null) {
            return;
        }
        // 图片下载失败
        NewsDetailView.ImageItemState state = detailView.imageStates.get(index);
        // A missing state entry is not created on failure, unlike on success.
        if (state != null) {
            state.state = 3;
            detailView.imageStates.put(index, state);
        }
        String type = detailView.imageData.getDataType(index);
        // Only video and gif take the media refresh here; album uses the plain refresh.
        if ("video".equals(type) || "gif".equals(type)) {
            detailView.refreshMediaImage(index, imageUrl);
        } else {
            detailView.refreshImage(index, imageUrl);
        }
        // The retry limit is the larger of half the image count and 3. With 10 images retries stop
        // at retryCount 5; with 4 images, 4/2=2, so the floor of 3 applies. Negative indexes and
        // an offline network skip the retry.
        if (!detailView.isDestroyed() && detailView.retryCount < Math.max(imageCount / 2, 3) && index >= 0
                && NetworkUtils.isNetworkConnected()) {
            // A retry reloads just this index and URL, marking it as current only when it is the
            // view's current index.
            detailView.loadImages(new int[]{index}, new String[]{imageUrl}, autoLoad, index == detailView.currentIndex);
        }
    }

    // 只处理当前显示位置的图片
    @Override
    public void onImageProgress(final int index, final String path) {
        if (detailView.isDestroyed()) {
            return;
        }
        // Progress is forwarded only when scrollToCurrent was requested and the index is the one
        // currently shown.
        if (scrollToCurrent && index == detailView.currentIndex) {
            detailView.updateCurrentImage(index, path);
        }
    }
}
