/*
 * Holds per-video flags for the signed-in user, either from the server or created on demand with
 * status 2. When a video has no state, it is read as not deleted, not followed and public.
 */
package cn.callalin.android.framework.video.lib.common.model.entity;

/**
 * How a video stands for the signed-in user: review status (2 passed), deleted, private, and
 * whether its author is followed.
 */
public class VideoState {
    private long videoId;
    private int videoStatus;
    /**
     * Set true after a successful delete; the row then shows its dismiss view and remove button.
     */
    private boolean deleted;
    private boolean privateVideo;
    private boolean followed;

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isPrivateVideo() {
        return privateVideo;
    }

    public void setPrivateVideo(boolean privateVideo) {
        this.privateVideo = privateVideo;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
