/*
 * Each method logs a statistics event and then asks the ShareManager singleton to share under a
 * place key, passing string parameters. One listener serves every share: it shows a toast on
 * success or failure and does nothing on cancel. shareTag sends the logo, id, type and name, while
 * share sends only the topic id.
 */
package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.share.refactor.ShareListener;
import cn.callalin.android.share.refactor.ShareManager;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.support.stat.EventStatistics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shares a tag's page or a topic through the share service (place keys saturn-tag, saturn-topic).
 */
public class SaturnShareUtils {
    /**
     * The listener holds no per-share state, so one static instance serves every share call.
     */
    private static final ShareListener LISTENER = new ShareListener() {
        public void onComplete(ShareManager.Params params, ShareResult result) {
            ToastUtils.showToast("分享成功");
        }

        public void onFail(ShareManager.Params params, int errorCode, Throwable cause) {
            ToastUtils.showToast("分享失败");
        }

        public void onCancel(ShareManager.Params params) {
        }
    };

    public static void shareTag(String logo, long tagId, int tagType, String labelName) {
        EventStatistics.logEvent("分享标签", String.valueOf(tagId), String.valueOf(tagType), labelName);
        // Numbers are turned into strings because the share parameters map string keys to string
        // values.
        Map<String, String> shareParams = new HashMap<>();
        shareParams.put("logo", logo);
        shareParams.put("tagId", String.valueOf(tagId));
        shareParams.put("tagType", String.valueOf(tagType));
        shareParams.put("labelName", labelName);
        ShareManager.getInstance().share(new ShareManager.Params("saturn-tag").setShareParams(shareParams), LISTENER);
    }

    /**
     * fromShareButton: the share was asked for by the page's own share button, not a menu.
     */
    public static void share(String from, TopicDetailDataService service, boolean fromShareButton) {
        // Without detail parameters, the topic id is 0, and 0 is both logged and shared.
        long topicId = service.getDetailParams() == null ? 0 : service.getDetailParams().getTopicId();
        EventStatistics.logEvent("分享话题", from, String.valueOf(topicId));
        // The topic id is the only parameter, passed as an immutable single-entry map.
        ShareManager.getInstance().share(new ShareManager.Params("saturn-topic")
                .setShareParams(Collections.singletonMap("topicId", String.valueOf(topicId))), LISTENER);
    }
}
