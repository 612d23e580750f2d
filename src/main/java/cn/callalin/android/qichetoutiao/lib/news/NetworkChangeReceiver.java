/*
 * Reacts to connectivity broadcasts for a VideoListFragment. It refreshes the fragment config's
 * wifi flag and, when the conditions below hold, pauses playback and shows a mobile-data warning
 * whose confirm action resumes playback.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.callalin.android.core.utils.NetworkUtils;
import cn.callalin.android.qichetoutiao.lib.news.video.VideoPlayerManager;
import cn.callalin.android.video.manager.PlaybackManager;
import cn.callalin.android.video.util.VideoUtils;

class NetworkChangeReceiver extends BroadcastReceiver{

    final VideoListFragment fragment;

    NetworkChangeReceiver(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    // 网络发生变化的广播进行监听并作出相应处理
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            if (fragment.config != null) {
                fragment.config.wifiConnected = NetworkUtils.isWifiConnected();
            }

            // All three must hold: PlaybackManager already reports a network pause, the connection
            // is mobile, and the player is playing.
            if (PlaybackManager.isPausedByNetwork()
                    && NetworkUtils.isMobileConnected()
                    && VideoPlayerManager.getInstance().isPlaying()) {
                PlaybackManager.pauseForNetwork();
                VideoUtils.showMobileDataWarning(fragment.getActivity(), new ResumePlayRunnable(this), null);
            }
        }
    }
}
