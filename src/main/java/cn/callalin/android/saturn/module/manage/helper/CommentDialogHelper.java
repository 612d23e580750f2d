package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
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
    private static final List<String> REPORT_REASONS = Arrays.asList("垃圾广告", "色情低俗", "人身攻击", "违法信息", "其他");

    public static List getReportReasons() {
        return new ArrayList<>(REPORT_REASONS);
    }

    /**
     * Asks the reason, then reports the topic.
     */
    public static void showReportDialog(final long topicId) {
        final Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null || ActivityHelper.requireLogin("举报话题")) {
            return;
        }
        List<ListDialog.ItemData> items = new ArrayList<>();
        for (String reason : REPORT_REASONS) {
            items.add(new ListDialog.ItemData(reason, R.color.saturn__comment_text_menu_blue));
        }
        ListDialog dialog = new ListDialog(activity, "选择举报类型", items);
        dialog.setItemClickListener(index -> new LoadingDialogTask(activity).execute(
                () -> new ReportApi().report(topicId, REPORT_REASONS.get(index)), "正在举报", "举报成功", null));
        dialog.show();
    }

    /**
     * A moderator's menu for a reply (commentOperation > 0): removing it.
     */
    public static void showCommentManageDialog(final Activity activity, final long topicId, long tagId, int commentOperation,
                                               final long commentId, PageLocationData pageLocation) {
        List<ListDialog.ItemData> items = new ArrayList<>();
        items.add(new ListDialog.ItemData("删除回复", R.color.saturn__comment_text_menu_blue));
        ListDialog dialog = new ListDialog(activity, "管理回复", items);
        dialog.setItemClickListener(index -> new LoadingDialogTask(activity).execute(() -> {
            new CommentApi().removeComment(commentId);
            CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("cn.callalin.android.saturn.ACTION_COMMENT_DELETED")
                    .putExtra("__comment_id__", commentId).putExtra("__comment_topic_id__", topicId));
        }, "删除中...", "删除成功", null));
        dialog.show();
    }

    static class ReportApi extends BaseApi {
        void report(long topicId, String reason) throws Exception {
            post("/api/open/topic/report.htm", "topicId", topicId, "reason", reason);
        }
    }
}
