/*
 * Positive-button handler built by showMobileDataWarning: it calls allowMobilePlay on
 * PlaybackManager and only after that runs the caller's confirm action.
 */
package cn.callalin.android.video.util;

import android.content.DialogInterface;

import cn.callalin.android.video.manager.PlaybackManager;

/**
 * 非WIFI的情况下点击了播放视频的处理（继续播放点击）
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Runnable confirmCallback;

    ConfirmClickListener(Runnable confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 允许非WIFI播放
        PlaybackManager.allowMobilePlay();
        // The confirm action is optional; with null, only allowMobilePlay takes effect.
        if (confirmCallback != null) {
            confirmCallback.run();
        }
    }
}
