/*
 * Builds and shows a popup list of topic actions, choosing the entries by whether the current user
 * is the topic's host. Each entry's click listener is given this menu and the data service, so it
 * can reach getPopMenu, getActivity, logClick, applyEssence and deleteTopic. show must run first:
 * it stores the activity that deleteTopic uses for its dialog and closes on success. Both server
 * calls go through the nested Api, which posts the topic id to a path.
 */
package cn.callalin.android.saturn.core.refactor.detail.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.api.data.detail.TopicDetailJsonData;
import cn.callalin.android.saturn.core.newly.common.listener.TopicNotices;
import cn.callalin.android.saturn.core.refactor.detail.data.TopicDetailDataService;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.core.utils.TopicUtils;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;
import cn.callalin.android.saturn.shared.api.BaseApi;
import cn.callalin.android.saturn.support.stat.EventStatistics;

/**
 * The "more" menu of a topic's detail page: favourite, share and report; its writer may also ask
 * for it to be marked essence, and delete it.
 */
public class TopicDetailMoreMenu {
    /**
     * Local broadcast sent after a deletion, carrying the topic id under the "__topic_id__" extra;
     * receivers must read that key.
     */
    public static final String ACTION_TOPIC_DELETED = "cn.callalin.android.saturn_ACTION_TOPIC_DELETED";
    private PopupWindow popMenu;
    private Activity activity;

    public void show(Activity activity, TopicDetailJsonData topic, TopicDetailDataService service) {
        // With no activity or topic, nothing is built and the stored activity is left as it was.
        if (activity == null || topic == null) {
            return;
        }
        this.activity = activity;
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        item(menu, "收藏", new FavoriteClickListener(this, topic, service));
        item(menu, "分享", new ShareClickListener(this, service));
        item(menu, "举报", new TopicReportClickListener(this, topic, service));
        // Only the topic's host gets the essence request and delete entries, so a host sees five
        // items and anyone else three.
        if (TopicUtils.isCurrentUserHost(topic)) {
            item(menu, "申请加精", new ApplyEssenceClickListener(this, service, topic));
            item(menu, "删除", new DeleteClickListener(this, topic, service));
        }
        // Both sizes are wrap-content and the window is focusable. It is anchored to the window's
        // top-end corner, 160 px down.
        popMenu = new PopupWindow(menu, -2, -2, true);
        popMenu.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 160);
    }

    private void item(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(menu.getContext());
        item.setText(text);
        item.setPadding(48, 28, 48, 28);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    public PopupWindow getPopMenu() {
        return popMenu;
    }

    public Activity getActivity() {
        return activity;
    }

    void logClick(String event, TopicDetailDataService service) {
        // Logs the topic id as text, or an empty string when the service has no detail params.
        EventStatistics.logEvent(event, service.getDetailParams() == null ? "" : String.valueOf(service.getDetailParams().getTopicId()));
    }

    void applyEssence(final TopicDetailJsonData topic, TopicDetailDataService service) {
        // The request and its toasts run inside CallalinConfig.execute. Any exception is reported
        // and then described to the user, so a failure never reaches the caller.
        CallalinConfig.execute(() -> {
            try {
                new Api().call("/api/open/topic/apply-essence.htm", topic.getTopicId());
                ToastUtils.showToast("申请已提交，请等待审核");
            } catch (Exception e) {
                ErrorReporter.e(e);
                ToastUtils.showToast(ExceptionUtils.describe(e));
            }
        });
    }

    /**
     * Asks first; a deleted topic leaves every list and its page closes.
     */
    void deleteTopic(final TopicDetailJsonData topic) {
        // Nothing is sent until the delete button in the confirmation is pressed. Cancel just
        // closes the dialog.
        new AlertDialog.Builder(activity).setMessage("确定删除这个话题吗?").setNegativeButton("取消", null)
                .setPositiveButton("删除", (d, w) -> CallalinConfig.execute(() -> {
                    try {
                        new Api().call("/api/open/topic/delete.htm", topic.getTopicId());
                        // Broadcast, notice, toast and finish are posted together only after the
                        // request returns without error. Lists are therefore told of the deletion
                        // before the page closes, and a failed request leaves the page open.
                        ToastUtils.post(() -> {
                            CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent(ACTION_TOPIC_DELETED).putExtra("__topic_id__", topic.getTopicId()));
                            TopicDataManager.getInstance().dispatch(new TopicNotices.TopicDeletedNotice(topic.getTopicId()));
                            ToastUtils.showToast("删除成功");
                            activity.finish();
                        });
                    } catch (Exception e) {
                        ErrorReporter.e(e);
                        ToastUtils.showToast(ExceptionUtils.describe(e));
                    }
                })).show();
    }

    /**
     * Posts topicId to the given path and discards the response; a failure surfaces only as a
     * thrown exception.
     */
    static class Api extends BaseApi {
        void call(String path, long topicId) throws Exception {
            post(path, "topicId", topicId);
        }
    }
}
