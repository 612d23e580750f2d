package cn.callalin.android.video.ad;

import cn.callalin.android.video.VideoEntity;

/**
 * An ad played as a video.
 */
public class AdVideoEntity extends VideoEntity {
}
