package cn.callalin.android.qichetoutiao.lib.entity;

import java.util.List;

/**
 * A topic page's header: its banners and its topic tabs.
 */
public class AllTopicsEntity {
    public List<Banner> banners;
    public List<String> topics;
    public boolean topicLabel;

    public boolean showTopicLabel() {
        return topicLabel;
    }

    public static class Banner {
        public String url;
        public String navProtocol;
    }
}
