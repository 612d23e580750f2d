package cn.callalin.android.video;

import java.io.Serializable;

/**
 * One playable source of a video: its url, a description (e.g. the definition) and the type
 * VideoUtils.guessVideoType gives.
 */
public class VideoEntity implements Serializable {
    public String url;
    public String description;
    public int videoType;
}
