/*
 * Sends a like for a topic on a background executor, once the login check passes. The result then
 * goes through ToastUtils.post to onZanSuccess, which updates the shared ZanView with the server's
 * count and likeable state and announces the change. ZanApi is the single request, and subclasses
 * may override onZanSuccess.
 */
package cn.callalin.android.saturn.module.zan;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.model.ZanModel;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.core.view.ZanView;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * Likes a topic for the signed-in user and shows the new count on its like button.
 */
public class BaseZanHandler {
    protected final ZanView zanView;

    public BaseZanHandler(ZanView zanView) {
        this.zanView = zanView;
    }

    public void zan(final long topicId) {
        if (ActivityHelper.requireLogin("点赞")) {
            return;
        }
        CallalinConfig.execute(() -> {
            try {
                final ZanModel model = new ZanApi().zan(topicId);
                // The view is touched only inside the posted runnable, not directly on the
                // executor's thread.
                ToastUtils.post(() -> onZanSuccess(model));
            } catch (Exception e) {
                // On failure the view keeps its old count and state; only the text from
                // ExceptionUtils.describe is shown.
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }

    protected void onZanSuccess(ZanModel model) {
        zanView.setZanCount(String.valueOf(model.getZanCount()));
        zanView.setZanble(model.isZanable());
        // The event carries the topic id from the response, and its flag is !isZanable, so it is
        // true when the topic can no longer be liked after this call.
        cn.callalin.android.saturn.module.topic.event.ZanChangeNotifier.notifyZan(new cn.callalin.android.saturn.core.event.ZanDetailUpdateModel(model.getTopicId(), 0), !model.isZanable());
    }

    static class ZanApi extends BaseApi {
        ZanModel zan(long topicId) throws Exception {
            return post("/api/open/topic/zan.htm", "topicId", topicId).getData(ZanModel.class);
        }
    }
}
