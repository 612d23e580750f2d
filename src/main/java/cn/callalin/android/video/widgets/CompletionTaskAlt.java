/*
 * Moves the video view into its finished state when run: progress updates are cancelled, both
 * progress displays are set to 100, the state becomes complete with its UI shown, and any
 * completion listener gets onComplete.
 */
package cn.callalin.android.video.widgets;

import cn.callalin.android.video.manager.PlayState;

class CompletionTaskAlt implements Runnable {

    final CallalinVideoView videoView;

    CompletionTaskAlt(CallalinVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void run() {
        videoView.cancelProgressUpdate();
        videoView.progressBar.setProgress(100);
        videoView.setShowProgress(100);
        videoView.setState(PlayState.complete);
        videoView.showCompleteState();
        if (videoView.completionListener != null) {
            videoView.completionListener.onComplete(videoView);
        }
    }
}
