package cn.callalin.android.framework.video.lib.api;

import java.io.Serializable;

/**
 * How the detail page was reached, for its statistics: the page and source names and where from.
 */
public class VideoDetailOptions implements Serializable {
    public String statPage = "短视频详情页";
    public String statSource;
    public String from;
}
