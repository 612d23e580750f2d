/*
 * Builds the ListDialog menus for moderating topics and replies and for reporting a topic. Each
 * menu maps a row index to an action, so the order of its rows is part of the contract. Actions
 * either run inside a LoadingDialogTask, which shows progress and success text, or are handed to
 * CallalinConfig.execute as runnables. Moderation requests carry a PageLocationData built from the
 * topic, tag and zone, and share the static managerApi; the silencing flow spreads its state over
 * the static fields below.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.saturn.core.manager.ManagerDialogHelper;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonViewModel;
import cn.callalin.android.saturn.core.refactor.manager.model.DynamicManageItemData;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TopicListCommonViewModel;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.module.api.TopicApi;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.ui.ListDialog;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;
import cn.callalin.android.saturn.module.api.CommentApi;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The dialogs of reporting a topic and of managing a reply.
 */
public class CommentDialogHelper {
    /**
     * A report's reason is looked up by the tapped row index, so this order must stay the order of
     * the dialog rows.
     */
    private static final List<String> REPORT_REASONS = Arrays.asList("垃圾广告", "色情低俗", "人身攻击", "违法信息", "其他");

    /**
     * Returns a copy, so callers editing the returned list do not change the reasons the dialog
     * sends.
     */
    public static List getReportReasons() {
        return new ArrayList<>(REPORT_REASONS);
    }

    /**
     * Asks the reason, then reports the topic.
     */
    public static void showReportDialog(final long topicId) {
        final Activity activity = CallalinConfig.getCurrentActivity();
        // With no current activity, or when requireLogin returns true, no dialog is shown.
        if (activity == null || ActivityHelper.requireLogin("举报话题")) {
            return;
        }
        List<ListDialog.ItemData> items = new ArrayList<>();
        for (String reason : REPORT_REASONS) {
            items.add(new ListDialog.ItemData(reason, R.color.saturn__comment_text_menu_blue));
        }
        ListDialog dialog = new ListDialog(activity, "选择举报类型", items);
        // The tapped index selects the reason; the report request runs inside the loading task
        // with its progress and success texts.
        dialog.setItemClickListener(index -> new LoadingDialogTask(activity).execute(
                () -> new ReportApi().report(topicId, REPORT_REASONS.get(index)), "正在举报", "举报成功", null));
        dialog.show();
    }

    /**
     * A moderator's menu for a reply (commentOperation > 0): removing it, or the server's entries for it.
     */
    public static void showCommentManageDialog(final Activity activity, final long topicId, long tagId, int commentOperation,
                                               final long commentId, PageLocationData pageLocation) {
        List<ListDialog.ItemData> items = new ArrayList<>();
        // Row 0 removes the reply; row 1 opens more actions, as the listener below checks.
        items.add(new ListDialog.ItemData("删除回复", R.color.saturn__comment_text_menu_blue));
        items.add(new ListDialog.ItemData("更多管理", R.color.saturn__comment_text_menu_blue));
        ListDialog dialog = new ListDialog(activity, "管理回复", items);
        dialog.setItemClickListener(index -> {
            if (index == 1) {
                // The index passed on here is always 1.
                new TopicOptionClickListener(activity, commentId, topicId, pageLocation).onItemClicked(index);
                return;
            }
            new LoadingDialogTask(activity).execute(() -> {
                new CommentApi().removeComment(commentId);
                // Sent only after removeComment returns, since a thrown exception skips this line;
                // it carries the reply id and its topic id under the two extra keys.
                CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.saturn.ACTION_COMMENT_DELETED")
                        .putExtra("__comment_id__", commentId).putExtra("__comment_topic_id__", topicId));
            }, "删除中...", "删除成功", null);
        });
        dialog.show();
    }

    // saturn-other: the moderator's menu of a topic (delete with a reason, silence its writer, where it is recommended, the server's entries) and its tag edits
    static final TopicApi managerApi = new TopicApi();
    /**
     * Parallel to OPTIONS: the row at index i sends optionValues[i] as days, so 禁言7天 sends "7" and
     * 永久禁言 sends "-1".
     */
    static final String[] optionValues = {"1", "3", "7", "-1"};
    private static final String[] OPTIONS = {"禁言1天", "禁言3天", "禁言7天", "永久禁言"};
    /**
     * Static, so one value is shared by every dialog in the process.
     */
    static int selectedOption;
    /** The tag search's outcome for the topic being edited; held here, as the event bus holds it weakly. */
    static cn.callalin.android.saturn.core.newly.common.listener.EditTagListener editTagListener;

    /**
     * Lets list and detail screens pass their topic to the same menus through one type.
     */
    public static class TopicHolder {
        public final TopicListJsonData topicData;

        public TopicHolder(TopicListCommonViewModel model) {
            this.topicData = model.topicData;
        }

        public TopicHolder(TopicDetailCommonViewModel model) {
            this.topicData = model.topicData;
        }
    }

    /**
     * A new list on each call; reasons are picked by row index, so the order matters.
     */
    static List<String> getDeleteReasons() {
        return Arrays.asList("广告灌水", "内容违规", "与主题无关", "重复发帖", "其他");
    }

    /**
     * Gives every text the same blue menu color, keeping the given order.
     */
    private static List<ListDialog.ItemData> rows(List<String> texts) {
        List<ListDialog.ItemData> items = new ArrayList<>();
        for (String text : texts) {
            items.add(new ListDialog.ItemData(text, R.color.saturn__comment_text_menu_blue));
        }
        return items;
    }

    /**
     * zoneId: the part of the community the topic is shown in, sent as the page location.
     */
    public static void show(Activity activity, TopicHolder holder, TagChangeCallback callback, long zoneId) {
        PageLocationData location = new PageLocationData(PageLocation.topicDetail);
        // The location sent with each request of this menu: the topic detail page, with this
        // topic's id and tag id and the given zoneId.
        location.setData(new PageData(holder.topicData.getTopicId(), holder.topicData.getTagId(), zoneId));
        // Row indexes: 0 delete, 1 silence the writer, 2 recommendation, 3 more, 4 tags; the
        // branches below follow this order.
        List<ListDialog.ItemData> items = rows(Arrays.asList("删除话题", "禁言作者", "推荐管理", "更多管理", "修改标签"));
        ListDialog dialog = new ListDialog(activity, "管理话题", items);
        ListDialog.ItemClickListener delete = new ShowDeleteReasonListener(activity, holder, location);
        ListDialog.ItemClickListener forbid = new ManageOptionListener(activity, holder, location);
        dialog.setItemClickListener(index -> {
            if (index == 0) {
                delete.onItemClicked(index);
            } else if (index == 1) {
                forbid.onItemClicked(index);
            } else if (index == 2) {
                // Runs with the topic's id and type and the location built above.
                new RecommendTopicTask(holder.topicData.getTopicId(), holder.topicData.getTopicType(), location).execute();
            } else if (index == 4) {
                // The tag fetch gets a new progress dialog, the callback that hears about the tag
                // change, and the topic's current tag id and type.
                cn.callalin.android.core.api.async.ApiTasks.execute(new TagFetchTask(activity, new ProgressDialog(activity), holder.topicData.getTopicId(),
                        activity, callback, location, holder.topicData.getTagId(), holder.topicData.getTopicType()));
            } else {
                // Index 3 ends up here: true selects the topic's list of actions, with 0 in place
                // of a reply id.
                CallalinConfig.execute(new FetchListRunnable(true, holder.topicData.getTopicId(), location, 0, new ManagerDialogHelper("更多管理"), activity));
            }
        });
        dialog.show();
    }

    static void manageComment(Activity activity, long commentId, long topicId, PageLocationData location) {
        // The same runnable as the topic's more-actions row, but with false and the reply id.
        CallalinConfig.execute(new FetchListRunnable(false, topicId, location, commentId, new ManagerDialogHelper("管理回复"), activity));
    }

    static void showManageItems(final List<DynamicManageItemData> items, ManagerDialogHelper helper, final long topicId, final long commentId, final Activity activity) {
        // Each tap builds a listener for the item at the tapped index only.
        helper.show(activity, items, index -> new DynamicItemClickListener(items.get(index), activity, topicId, commentId).onItemClicked(index));
    }

    static void showOptionDialog(Activity activity, TopicHolder holder, PageLocationData location) {
        ListDialog dialog = new ListDialog(activity, "禁言作者", rows(Arrays.asList(OPTIONS)));
        // The chosen row is handed to SelectedOptionListener together with the topic and location.
        dialog.setItemClickListener(new SelectedOptionListener(activity, holder, location));
        dialog.show();
    }

    static void showReasonDialog(Activity activity, TopicHolder holder, PageLocationData location) {
        List<ListDialog.ItemData> items = rows(getDeleteReasons());
        ListDialog dialog = new ListDialog(activity, "请选择禁言的原因", items);
        // Rows are the reasons from getDeleteReasons; the listener receives them along with the
        // topic and location.
        dialog.setItemClickListener(new ReasonConfirmListener(activity, holder, location, items));
        dialog.show();
    }

    static void submitWithReason(Activity activity, long topicId, PageLocationData location, String reason, String days) {
        // Four parameters: topic id, reason, days as passed in, and the location pair from
        // toNameValuePare.
        List<KeyValuePair> pairs = new ArrayList<>();
        pairs.add(new KeyValuePair("topicId", String.valueOf(topicId)));
        pairs.add(new KeyValuePair("reason", reason));
        pairs.add(new KeyValuePair("days", days));
        pairs.add(location.toNameValuePare());
        // Goes through the raw post overload on the shared managerApi; no callback follows
        // success.
        requestWithLoading(activity, "禁言作者", managerApi, "/api/open/manage/user/forbid.htm", pairs, null);
    }

    static void requestWithLoading(Activity activity, String label, TopicApi api, String url, List pairs, LoadingDialogTask.LoadingCallback callback) {
        // The task's texts come from label: 禁言作者 gives 禁言作者中... while posting and 禁言作者成功 on
        // success.
        new LoadingDialogTask(activity).setCallback(callback).execute(new PostLoadingTask(api, url, pairs), label + "中...", label + "成功", null);
    }

    /**
     * Called off the main thread; a failed request is reported and the others still go out.
     */
    static void requestTopicTag(String url, long topicId, long tagId, PageLocationData location) {
        List<KeyValuePair> pairs = new ArrayList<>();
        pairs.add(new KeyValuePair("topicId", String.valueOf(topicId)));
        pairs.add(new KeyValuePair("tagId", String.valueOf(tagId)));
        pairs.add(location.toNameValuePare());
        try {
            // Posts the same three parameters to whatever url is given; the caller decides which
            // tag action it is.
            managerApi.post(url, pairs);
        } catch (Exception e) {
            // Reported and swallowed, so the caller is not told this request failed.
            ErrorReporter.e(e);
        }
    }

    public static void updateTopicTags(Activity activity, long topicId, Collection<TagDetailJsonData> oldTags, Collection<TagDetailJsonData> newTags,
                                       TagChangeCallback callback, PageLocationData location) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("修改标签中...");
        // The progress dialog is shown before the work starts and handed to the runnable along
        // with both tag sets and the callback; this method does not dismiss it.
        dialog.show();
        CallalinConfig.execute(new TagDiffRunnable(newTags, oldTags, topicId, location, dialog, callback));
    }

    static class ReportApi extends BaseApi {
        /**
         * Reports a topic with the given reason; the response is dropped, and a failure is thrown
         * out of the lambda in showReportDialog.
         */
        void report(long topicId, String reason) throws Exception {
            post("/api/open/topic/report.htm", "topicId", topicId, "reason", reason);
        }
    }
}
