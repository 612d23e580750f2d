/*
 * Puts the video view into its finished state when run: stops progress updates, pins the progress
 * bar and shown progress at 100, sets PlayState.complete and the complete UI, then notifies the
 * completion listener if one is set.
 */
package cn.callalin.android.video.widgets;

import cn.callalin.android.video.manager.PlayState;

class CompletionTask implements Runnable {

    final CallalinVideoView videoView;

    CompletionTask(CallalinVideoView videoView) {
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
