/*
 * Declares what the detail page is told about each action on a video: success and failure for
 * delete, privacy and state updates, and for likes. Each event is keyed by the video id or the
 * Video it concerns.
 */
package cn.callalin.android.framework.video.lib.detail.view;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;

import java.util.List;

public interface VideoDetailView {
    void onVideoStatesLoaded(List<VideoState> states);

    void onDeleted(long videoId);

    void onDeleteFailed(long videoId);

    void onPrivacyChanged(long videoId, int status);

    void onPrivacyChangeFailed(long videoId, int status);

    void onVideoStateUpdated(Video video, VideoState state);

    void onVideoStateUpdateFailed(Video video, VideoState state, String msg);

    void onLiked(long videoId);

    void onLikeFailed(long videoId, String msg);

    /**
     * Like and unlike each have a failure and a separate network-error callback, so a refusal by
     * the server and a failed connection arrive apart.
     */
    void onLikeNetworkError(long videoId, String msg);

    void onUnliked(long videoId);

    void onUnlikeFailed(long videoId, String msg);

    void onUnlikeNetworkError(long videoId, String msg);
}
