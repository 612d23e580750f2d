package cn.callalin.android.saturn.core.topic.report;

import java.util.HashMap;
import java.util.Map;

import cn.callalin.android.core.utils.StatisticsUtils;

/**
 * The publish pages' usage report: the topic type, where the page was left and whether it
 * published, sent as one event when the page ends.
 */
public class PublishReporter {
    private static final PublishReporter INSTANCE = new PublishReporter();
    private Param param = new Param();

    public static PublishReporter getInstance() {
        return INSTANCE;
    }

    public Param getParam() {
        return param;
    }

    public void report(String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", param.type);
        map.put("pageType", param.pageType);
        map.put("publishState", param.publishState);
        StatisticsUtils.onEvent("社区", page, map, 0L);
        param = new Param();
    }

    public static class Param {
        int type;
        int pageType;
        int publishState;

        public void setType(int type) {
            this.type = type;
        }

        public void setPageType(int pageType) {
            this.pageType = pageType;
        }

        public void setPublishState(int publishState) {
            this.publishState = publishState;
        }
    }
}
