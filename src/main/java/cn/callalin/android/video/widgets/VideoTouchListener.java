/*
 * Turns drags on the video view into step-wise seeking and volume changes while the player is
 * playing. A drag becomes a scroll once it passes the system touch slop, and its direction is then
 * fixed until the finger lifts or the gesture is cancelled. Each step needs at least minDistance
 * of movement: horizontal steps seek one second, vertical steps change music volume by one, and
 * the gesture text shows the result. onTouch always returns false, so events are not consumed
 * here.
 */
package cn.callalin.android.video.widgets;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import cn.callalin.android.video.manager.MediaPlayerController;
import cn.callalin.android.video.util.DurationFormatter;

class VideoTouchListener implements View.OnTouchListener {

    final CallalinVideoView videoView;

    /**
     * isScroll is cleared on each ACTION_DOWN, UP and CANCEL; horizontalScroll is set only when a
     * scroll starts.
     */
    boolean isScroll;
    boolean horizontalScroll;

    float currentX, currentY;
    /**
     * x and y hold the point the next step is measured from; dx and dy are the movement since
     * then.
     */
    float x, y, dx, dy;
    float slopScale;
    int touchSlop;
    int minDistance;

    VideoTouchListener(CallalinVideoView videoView) {
        this.videoView = videoView;
        // -1 marks both thresholds as not yet computed; the first ACTION_DOWN fills them in.
        touchSlop = -1;
        minDistance = -1;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MediaPlayerController mediaPlayerController = videoView.getMediaPlayer();
        // With no player or a paused one, gestures are ignored and any leftover gesture text is
        // hidden.
        if (mediaPlayerController == null || !mediaPlayerController.isPlaying()) {
            if (videoView.gestureTextView.getVisibility() != View.INVISIBLE) {
                videoView.gestureTextView.setVisibility(View.INVISIBLE);
            }
            return false;
        }
        float total;
        double distance;
        int volumeMax, volumeCurrent, temp;
        long timeMax, timeCurrent, seekTime;
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                if (touchSlop <= 0) {
                    touchSlop = ViewConfiguration.get(videoView.getContext()).getScaledTouchSlop();
                    slopScale = 1.0f;
                }
                if (minDistance <= 0) {
                    // Ten density-independent pixels, e.g. 30 px at density 3.
                    minDistance = (int) (videoView.getResources().getDisplayMetrics().density * 10);
                }
                isScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                currentY = event.getY();
                dx = currentX - x;
                dy = currentY - y;
                total = touchSlop;
                distance = Math.hypot(dx, dy);// 计算滑动的距离
                // A scroll starts once movement reaches the slop along either axis or diagonally;
                // direction is chosen only here, and equal dx and dy count as vertical.
                if (!isScroll && (Math.abs(dx) >= total || Math.abs(dy) >= total || distance >= total)) {
                    isScroll = true;
                    horizontalScroll = Math.abs(dx) > Math.abs(dy);
                    videoView.gestureTextView.setVisibility(View.VISIBLE);
                    videoView.setControlsVisibility(View.VISIBLE, true, false);
                }
                if (isScroll) {
                    if (horizontalScroll) { // 水平移动
                        // Seeking applies only to content types 1 and 4; for others the gesture
                        // text shown at scroll start is hidden again.
                        if (videoView.getContentType() == 1 || videoView.getContentType() == 4) {
                            // Breaking before x and y are updated lets small moves add up: with
                            // minDistance 30, three 10 px moves give one step.
                            if (Math.abs(dx) < minDistance) {
                                break;
                            }
                            timeMax = mediaPlayerController.getDuration();
                            timeCurrent = mediaPlayerController.getCurrentPosition();
                            // One second in the drag direction, clamped to 0 and the duration;
                            // e.g. at 500 ms a backward step gives 0, and at 0 nothing is seeked
                            // because seekTime equals timeCurrent.
                            seekTime = Math.min(timeMax, Math.max(0, timeCurrent + (dx > 0 ? 1 : -1) * 1000));
                            if (seekTime != timeCurrent) {
                                temp = (int) seekTime;
                                mediaPlayerController.seekTo(temp);
                                videoView.gestureTextView.setText((dx > 0 ? "快进: " : "快退: ") + DurationFormatter.formatDuration(temp) + "/" +
                                        DurationFormatter.formatDuration((int) timeMax));
                                videoView.updateProgress(mediaPlayerController, seekTime, timeMax);
                            }
                        } else {
                            videoView.gestureTextView.setVisibility(View.INVISIBLE);
                        }
                    } else { // 垂直移动
                        if (Math.abs(dy) < minDistance) {
                            break;
                        }
                        volumeMax = videoView.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        volumeCurrent = videoView.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Dragging down, dy above 0, lowers the volume by one and dragging up
                        // raises it, clamped to 0 and the stream maximum.
                        videoView.volume = volumeCurrent - (dy > 0 ? 1 : -1);
                        videoView.volume = Math.min(volumeMax, Math.max(0, videoView.volume));
                        if (videoView.volume != volumeCurrent) {
                            videoView.gestureTextView.setText("音量: " + videoView.volume + "/" + volumeMax);
                            // Flag 0 sets the volume without showing the system volume panel.
                            videoView.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                    videoView.volume, 0);
                        }
                    }
                }
                // The reference point moves only after a step or a below-slop move, so the next
                // step is measured from here.
                x = currentX;
                y = currentY;
                break;
            case MotionEvent.ACTION_CANCEL:
                // Only a cancel hides the controls; a normal lift leaves them as they were shown
                // during the scroll.
                videoView.setControlsVisibility(View.INVISIBLE, true, false);
                // 继续执行抬起时的处理
            case MotionEvent.ACTION_UP:
                isScroll = false;
                videoView.gestureTextView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        return false;
    }
}
