package cn.callalin.android.video;

import java.util.ArrayList;

/**
 * What a video detail page plays: its sources, cover, title and description, the article and its
 * category, length in seconds and the position to start from.
 */
public class VideoPlayInfo {
    public ArrayList<VideoEntity> videos;
    public String imgUrl;
    public String videoTitle;
    public String description;
    public long articleId;
    public long categoryId;
    public int videoLength;
    public boolean needToLock;
    public long preSeekTo;
}
