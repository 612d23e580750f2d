/*
 * Forwards a click to the presenter's action listener, passing this video.
 */
package cn.callalin.android.saturn.core.user.listener;

import android.view.View;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;

final class VideoClickListener implements View.OnClickListener {
    private final VideoCommentPresenter presenter;
    private final Video video;

    VideoClickListener(VideoCommentPresenter presenter, Video video) {
        this.presenter = presenter;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // The listener is fetched on each click, so one set after construction is used, and a
        // click with no listener does nothing.
        VideoCommentPresenter.VideoActionListener listener = VideoCommentPresenter.getActionListener(presenter);
        if (listener != null) {
            listener.onVideoClick(video);
        }
    }
}
