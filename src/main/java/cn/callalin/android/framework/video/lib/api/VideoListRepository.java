/*
 * Holds its own copy of the given videos and the index of the one on screen, which starts at 0.
 */
package cn.callalin.android.framework.video.lib.api;

import cn.callalin.android.framework.video.lib.common.model.entity.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos a detail page pages through, and the one on screen.
 */
public class VideoListRepository {
    private final List<Video> videos;
    private int currentIndex;

    public VideoListRepository(List<Video> videos) {
        // The list is copied, so later changes to the caller's list do not reach it; getVideos
        // hands out this copy itself.
        this.videos = new ArrayList<>(videos);
    }

    public List<Video> getVideos() {
        return videos;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        // Any int is stored without a range check.
        this.currentIndex = currentIndex;
    }
}
