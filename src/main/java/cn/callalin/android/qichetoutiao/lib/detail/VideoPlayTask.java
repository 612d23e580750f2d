/*
 * Configures the fragment's video view from a VideoPlayInfo and then schedules a follow-up step.
 * run sets cache use, video data and tip overlays, attaches listeners that keep a reference to
 * this task, and sets the pre-seek position. Finally it posts a VideoPostPlayTask with delay 64.
 * It reads and writes fragment fields directly, including the pending item list, and does nothing
 * once the fragment is destroyed.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.video.VideoPlayInfo;

class VideoPlayTask implements Runnable {
    final VideoDetailFragment fragment;
    final VideoPlayInfo videoInfo;

    VideoPlayTask(VideoDetailFragment fragment, VideoPlayInfo videoInfo) {
        this.fragment = fragment;
        this.videoInfo = videoInfo;
    }

    @Override
    public void run() {
        if (fragment.isDestroyed()) {
            return;
        }
        // A progress listener is attached only in cache mode; outside it this call is skipped and
        // no progress listener is set here.
        if (fragment.isCacheMode()) {
            fragment.videoView.setProgressListener(new VideoProgressListener(this));
        }
        fragment.videoView.setUsingCache(fragment.isCacheMode());
        fragment.videoView.setVideoData(videoInfo.videos, videoInfo.imgUrl, videoInfo.videoTitle, 1, videoInfo.videoLength);
        boolean needToLock = videoInfo.needToLock;
        // When tips are disabled or cache mode is on, both tip overlays are turned off, and any
        // items held in pendingItems are shown now.
        if (fragment.tipsDisabled || fragment.isCacheMode()) {
            fragment.videoView.setTipConfig(false, false, null, null, null, null, null, null);
            if (CollectionUtils.isNotEmpty(fragment.pendingItems)) {
                fragment.showItems(fragment.pendingItems, fragment.pendingSource);
                // Clearing pendingItems after showing them stops a later run from showing the same
                // items again.
                fragment.pendingItems = null;
            }
        } else {
            // In the other branch the first two tip flags depend on needToLock and this check.
            // needToLock true with openWithToutiao false gives (true, true). needToLock false
            // gives (false, true). openWithToutiao true gives (false, false) in both cases.
            boolean openWithToutiao = OpenWithToutiaoManager.canOpenWithToutiao(CallalinConfig.getContext());
            if (needToLock) {
                fragment.videoView.setTipConfig(!openWithToutiao, !openWithToutiao,
                        fragment.lockTip.getTitle(), fragment.lockTip.getActionText(),
                        fragment.guideTip.getTitle(), fragment.guideTip.getActionText(),
                        fragment.lockTipListener, fragment.guideTipListener);
            } else {
                fragment.videoView.setTipConfig(false, !openWithToutiao,
                        fragment.lockTip.getTitle(), fragment.lockTip.getActionText(),
                        fragment.guideTip.getTitle(), fragment.guideTip.getActionText(),
                        fragment.lockTipListener, fragment.guideTipListener);
            }
        }
        fragment.videoView.setOnFullScreenListener(new VideoFullScreenListener(this));
        fragment.videoView.setPreSeekTo(videoInfo.preSeekTo);
        // The follow-up runs as a separately posted task with delay 64, after all the setup above
        // has been applied to the view.
        ToastUtils.postDelayed(new VideoPostPlayTask(this), 64);
    }
}
