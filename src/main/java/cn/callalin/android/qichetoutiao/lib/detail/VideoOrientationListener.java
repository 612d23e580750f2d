package cn.callalin.android.qichetoutiao.lib.detail;

import cn.callalin.android.qichetoutiao.lib.ShareManager;
import cn.callalin.android.qichetoutiao.lib.util.EventUtil;
import cn.callalin.android.video.manager.OrientationController;
import cn.callalin.android.video.manager.PlayStateListener;

/**
 * Applies orientation requests coming from the video orientation controller to the fragment's
 * activity. It switches the video view into or out of full screen, sets the activity's requested
 * orientation and logs an event per orientation. It returns true only when the orientation
 * actually changed.
 */
class VideoOrientationListener implements OrientationController.OrientationListener {

    final VideoDetailFragment fragment;

    VideoOrientationListener(VideoDetailFragment videoDetailFragment) {
        this.fragment = videoDetailFragment;
    }

    @Override
    public boolean setRequestedOrientation(int orientation) {
        // Needs a live activity and checkPlayState(null) returning true; otherwise nothing changes
        // and false is returned.
        if (fragment.getActivity() != null && fragment.videoView.checkPlayState((PlayStateListener) null)) {
            // A request matching the current orientation is a no-op reported as false, so full
            // screen is not re-entered.
            if (fragment.getActivity().getRequestedOrientation() == orientation) {
                return false;
            }
            // Per Android ActivityInfo, 0 is landscape and 8 reverse landscape; only these enter
            // full screen and dismiss the share menu. Every other value exits full screen.
            if (orientation != 0 && orientation != 8) {
                fragment.videoView.exitFullScreen();
            } else {
                fragment.videoView.enterFullScreen();
                ShareManager.dismiss();
            }
            // Full screen is switched before the orientation is applied to the activity.
            fragment.getActivity().setRequestedOrientation(orientation);
            // Only 8, 0, 1 and 9 are logged; other values change the orientation without an event.
            if (orientation == 8) {
                EventUtil.onEvent("视频详情-水平-反方向");
            } else if (orientation == 0) {
                EventUtil.onEvent("视频详情-水平-正方向");
            } else if (orientation == 1) {
                EventUtil.onEvent("视频详情-垂直-正方向");
            } else if (orientation == 9) {
                EventUtil.onEvent("视频详情-垂直-反方向");
            }
            return true;
        }
        return false;
    }
}
