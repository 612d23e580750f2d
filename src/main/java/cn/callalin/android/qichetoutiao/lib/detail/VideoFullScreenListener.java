/*
 * Keeps the shared VideoPlayerManager's full-screen flag in step with the player, and turns the
 * activity to landscape on entering full screen and to portrait on leaving it.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.pm.ActivityInfo;

import cn.callalin.android.qichetoutiao.lib.news.video.VideoPlayerManager;
import cn.callalin.android.video.widgets.CallalinVideoView;

/** Full screen turns the page to landscape, back to portrait when it ends. */
class VideoFullScreenListener implements CallalinVideoView.OnFullScreenListener {
    final VideoPlayTask task;

    VideoFullScreenListener(VideoPlayTask task) {
        this.task = task;
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) {
        VideoPlayerManager.getInstance().setFullScreen(fullScreen);
        // After the fragment detaches there is no activity, so only the flag is updated.
        if (task.fragment.getActivity() != null) {
            task.fragment.getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
