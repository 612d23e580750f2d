/*
 * Checks for a signed-in user first; when there is none it opens the login screen and returns
 * without adding a favourite. Otherwise the topic id is posted to the favour endpoint on a
 * background executor, favourite listeners are notified and a toast reports the result. On failure
 * the toast shows the text built by ExceptionUtils.describe.
 */
package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Adds a topic to the signed-in user's favourites.
 */
public class FavoriteHelper {
    public static void favoriteTopic(final long topicId) {
        if (ActivityHelper.requireLogin("收藏")) {
            return;
        }
        CallalinConfig.execute(() -> {
            try {
                new Api().favorite(topicId);
                cn.callalin.android.saturn.module.topic.event.FavorChangeNotifier.notifyAddFavor(topicId);
                ToastUtils.showToast("收藏成功");
            } catch (Exception e) {
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }

    /**
     * Sends one POST through BaseApi with topicId as its only parameter; any error is thrown to
     * the caller.
     */
    static class Api extends BaseApi {
        void favorite(long topicId) throws Exception {
            post("/api/open/topic/favor.htm", "topicId", topicId);
        }
    }
}
