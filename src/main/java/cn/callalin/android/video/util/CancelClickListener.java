/*
 * Negative-button handler built by showMobileDataWarning: it calls dismissMobileWarning on
 * PlaybackManager and then runs the caller's cancel action.
 */
package cn.callalin.android.video.util;

import android.content.DialogInterface;

import cn.callalin.android.video.manager.PlaybackManager;

/**
 * 非WIFI的情况下点击了播放视频的处理（停止播放点击）
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    final Runnable cancelCallback;

    CancelClickListener(Runnable cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消非WIFI播放
        PlaybackManager.dismissMobileWarning();
        // The cancel action is optional; with null, only the warning is dismissed.
        if (cancelCallback != null) {
            cancelCallback.run();
        }
    }
}
