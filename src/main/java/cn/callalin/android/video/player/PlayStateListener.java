package cn.callalin.android.video.player;

import cn.callalin.android.video.manager.PlayState;
import cn.callalin.android.video.widgets.CallalinVideoView;

public interface PlayStateListener {
    void onPlayStateChanged(PlayState state, CallalinVideoView.VideoConfig data);
}
