/*
 * Static helpers behind the comment UI actions: relative time text, report and delete flows,
 * opening the reply page, copying to the clipboard and building statistics page names. Each helper
 * that opens UI takes the current activity from CallalinConfig and returns quietly when there is
 * none; report and delete also require a logged-in user. Reports and deletes run as
 * LoadingDialogTask jobs, and a delete ends in a local ACTION_COMMENT_DELETED broadcast that the
 * list listeners consume.
 */
package cn.callalin.android.saturn.core.refactor.comment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinActivity;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.module.manage.helper.CommentDialogHelper;
import cn.callalin.android.saturn.core.api.data.list.CommentListJsonData;
import cn.callalin.android.saturn.core.data.TopicAskExtraJsonData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageData;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocation;
import cn.callalin.android.saturn.core.newly.topic.privilege.PageLocationData;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailCommonCommentViewModel;
import cn.callalin.android.saturn.core.topic.reply.ReplyActivityChooser;
import cn.callalin.android.saturn.core.ui.ListDialog;
import cn.callalin.android.saturn.core.utils.ActivityHelper;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.core.utils.LoadingDialogTask;
import cn.callalin.android.saturn.core.utils.TopicUtils;
import cn.callalin.android.saturn.sdk.model.UserSimpleJsonData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CommentUtils {
    /**
     * Converts a given timestamp into a human-readable relative time.
     * 
     * @param time 时间戳
     * @return 相对时间
     */
    public static String getRelativeTime(long time) {
        long nowTime = System.currentTimeMillis();
        // Despite its name, hours holds the elapsed seconds. A timestamp in the future gives a
        // negative value and so falls into "刚刚".
        int hours = (int) ((nowTime - time) / 1000);
        // 600秒以内，显示“刚刚” 
        if (hours <= 600) {  // 刚刚  
            return "刚刚";
        }
        // 主题发表在600秒以前小于1小时，显示X分钟前  
        else if (hours < 3600) {  // XX分钟前  
            // Example: 1500 s elapsed gives 1500 / 60 = 25, so "25分钟前".
            int a = hours / 60;
            return a + "分钟前";
        }
        try {
            // From here on at least an hour has passed, so the calendar fields decide the wording.
            Calendar topicDate = Calendar.getInstance();
            topicDate.setTimeInMillis(time);
            Date date = topicDate.getTime();
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTimeInMillis(nowTime);
            // 如果topic是同年同月发的  
            if (topicDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR) &&
                    topicDate.get(Calendar.MONTH) == nowDate.get(Calendar.MONTH)) {
                // 3600秒以前今天之内，显示X小时前  
                if (topicDate.get(Calendar.DATE) == nowDate.get(Calendar.DATE)) {  // X小时前  
                    // Example: 7200 s earlier on the same day gives 7200 / 3600 = 2, so "2小时前".
                    int a = hours / 3600;
                    return a + "小时前";
                }
                // 昨天  
                else if (topicDate.get(Calendar.DATE) == nowDate.get(Calendar.DATE) - 1) {
                    return "昨天 " + formatDate(date, "HH:mm");
                }
            }
            // Anything older shows month and day within the current year, and adds the year
            // otherwise.
            return formatDate(date, topicDate.get(Calendar.YEAR) == nowDate.get(Calendar.YEAR) ?
                    "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when formatting throws.
        return "";
    }

    /**
     * Shows the report dialog where the user can choose a reason for reporting a comment.
     * 
     * @param commentId 要举报的评论ID
     */
    public static void showReportDialog(final long commentId) {
        // Without a logged-in user, a login prompt is shown and no dialog opens.
        if (AccountManager.getInstance().getCurrentUser() == null) {
            ActivityHelper.requireLogin("举报回复");
            return;
        }
        // The current activity must be a CallalinActivity, or this cast throws.
        CallalinActivity activity = (CallalinActivity) CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The reasons list is raw; every element must be a String, because each one is cast below.
        List reasons = CommentDialogHelper.getReportReasons();
        // Prepare the list of items for the dialog.
        List<ListDialog.ItemData> itemDataList = new ArrayList<ListDialog.ItemData>();
        for (Object rawReason : reasons) {
            String reason = (String) rawReason;
            itemDataList.add(new ListDialog.ItemData(reason, R.color.saturn__comment_text_menu_blue));
        }
        // Show the dialog to choose a reason for the report.
        ListDialog dialog = new ListDialog(activity, "选择举报类型", itemDataList);
        // The listener keeps the same reasons list, so the clicked index maps straight back to the
        // reason text.
        dialog.setItemClickListener(new ReportItemClickListener(commentId, reasons));
        dialog.show();
    }

    /**
     * Opens the management options for a comment the user may operate on.
     * 
     * @param commentDetailBaseViewModel 评论详情
     */
    public static void handleCommentOperation(TopicDetailCommonCommentViewModel commentDetailBaseViewModel) {
        // A true result from requireLogin ends the call here.
        if (ActivityHelper.requireLogin("帖子管理")) {
            return;
        }

        final Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        CommentListJsonData commentListJsonData = commentDetailBaseViewModel.getCommentListJsonData();
        // A commentOperation value of zero or less means no management dialog is shown.
        if (commentListJsonData.getCommentOperation() > 0) {
            PageLocationData dataStatistics = new PageLocationData();
            // Page 2 maps to the comment detail location and page 0 to the topic detail; any other
            // page leaves the location unset.
            if (commentDetailBaseViewModel.getPage() == 2) {
                dataStatistics.setLocation(PageLocation.commentDetail);
            } else if (commentDetailBaseViewModel.getPage() == 0) {
                dataStatistics.setLocation(PageLocation.topicDetail);
            }
            dataStatistics.setData(new PageData(commentListJsonData.getTopicId(), commentDetailBaseViewModel.getTagId(), commentDetailBaseViewModel.getZoneId()));

            CommentDialogHelper.showCommentManageDialog(activity, commentListJsonData.getTopicId(),
                    commentDetailBaseViewModel.getTagId(), commentListJsonData.getCommentOperation(),
                    commentListJsonData.getCommentId(), dataStatistics);
        }
    }

    /**
     * Opens the page for replying to a comment.
     * 
     * @param base       Base view model
     * @param userName   用户名
     */
    public static void openReplyDialog(TopicDetailCommonCommentViewModel base, String userName) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        ReplyActivityChooser.ReplyParams params = new ReplyActivityChooser.ReplyParams(base.getCommentListJsonData().getTopicId(),
                base.getTopicDetailJsonData() == null ? 0 : base.getTopicDetailJsonData().getTopicType());
        params.setCommentId(base.getCommentListJsonData().getCommentId());
        params.setTitle("回复" + (StringUtils.isEmpty(userName) ? "" : userName));
        boolean isAsk = false;
        if (base.getTopicDetailJsonData() != null) {
            params.setHostReply(TopicUtils.isCurrentUserHost(base.getTopicDetailJsonData()));
            TopicAskExtraJsonData data = TopicAskExtraJsonData.from(base.getTopicDetailJsonData().getExtraData());
            // A best comment id above zero means the question already has an accepted answer.
            if (data != null && data.getBestCommentId() > 0) isAsk = true;  // 已有最佳回答
            // The reward hint is used only when the current user is not the host, the topic is an
            // ask topic, no answer has been accepted yet and extra data is present. The hint is
            // the bonus text followed by getSystemRewardScore() + getScore() and "金币".
            if (!TopicUtils.isCurrentUserHost(base.getTopicDetailJsonData()) &&
                    isAsk == false &&
                    data != null &&
                    ApiErrorHelper.isAskTopic(base.getTopicDetailJsonData().getTopicType()) == true) {
                String bonusText = "\u56de\u590d\u88ab\u91c7\u7eb3\u5c06\u5956\u52b1";
                params.setContentTextHint(String.valueOf(bonusText + String.valueOf(data.getSystemRewardScore() + data.getScore())) + "金币");
            } else {
                params.setContentTextHint("回复@" + base.getCommentListJsonData().getAuthor().getName());
            }
        } else if (base.getCommentListJsonData() != null) {
            params.setContentTextHint("回复@" + base.getCommentListJsonData().getAuthor().getName());
        }
        ReplyActivityChooser.launch(activity, params);
    }

    /**
     * Copies a given text to the system clipboard.
     * 
     * @param text 评论内容
     * @param context 上下文
     */
    public static void copyToClipboard(String text, Context context) {
        // A null context or empty text does nothing. The copied text is trimmed.
        if (context != null && !TextUtils.isEmpty(text)) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text.trim());
        }
    }

    /**
     * Shows a confirmation dialog before deleting a comment.
     * 
     * @param deleteRunnable 删除操作
     */
    public static void confirmDeleteComment(Runnable deleteRunnable) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null || deleteRunnable == null) {
            return;
        }
        // The runnable runs only from the positive button; the negative button just closes the
        // dialog.
        ActivityHelper.createDialogBuilder(activity).setTitle("提示")
                .setMessage("确定删除这个回复吗?")
                .setPositiveButton("确定", new RunnableClickListener(deleteRunnable))
                .setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Deletes a comment with the given ID.
     * 
     * @param commentId 要删除的评论ID
     * @param topicId   所属话题ID
     */
    public static void deleteComment(long commentId, long topicId) {
        if (AccountManager.getInstance().getCurrentUser() == null) {
            ActivityHelper.requireLogin("删除回复");
            return;
        }
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // The job runs behind a loading dialog with progress and success texts and a null failure
        // text. The deletion broadcast comes from the job, not from here.
        LoadingDialogTask task = new LoadingDialogTask(activity);
        task.execute(
                new CommentDeleteTask(commentId, topicId, activity),
                "删除中...",
                "删除成功",
                null);
    }

    /**
     * Deletes a comment through the alternative delete request.
     * 
     * @param commentId 要删除的评论ID
     * @param topicId   所属话题ID
     */
    public static void deleteCommentLegacy(long commentId, long topicId) {
        if (AccountManager.getInstance().getCurrentUser() == null) {
            ActivityHelper.requireLogin("删除回复");
            return;
        }
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Same flow as deleteComment, but the job issues CommentApi.removeComment instead of
        // deleteComment.
        LoadingDialogTask task = new LoadingDialogTask(activity);
        task.execute(
                new CommentDeleteLegacyTask(commentId, topicId, activity),
                "删除中...",
                "删除成功",
                null);
    }

    /**
     * Builds the page name for statistics based on the page type, topic type, and page name.
     * 
     * @param page        1:个人主页 2:对话列表 0:话题详情
     * @param topicType   话题类型
     * @param pageName    页面名称
     * @return 页面名称
     */
    public static String buildPageName(int page, int topicType, String pageName) {
        String tempPageName = "";
        // Example: page 0 with an ask topic and pageName "回复" gives "问答详情页-回复". An unknown page
        // returns pageName unchanged, and a null pageName is appended as "null".
        if (page == 0) {
            if (ApiErrorHelper.isAskTopic(topicType)) {
                tempPageName = "问答详情页-";
            } else {
                tempPageName = "话题详情页-";
            }
        } else if (1 == page) {
            tempPageName = "个人主页-";
        } else if (2 == page) {
            tempPageName = "对话列表-";
        }
        tempPageName += pageName;
        return tempPageName;
    }

    /**
     * Checks if the given user is the current user.
     * 
     * @param userJsonData The user to be checked.
     * @return True if the user is the current user, false otherwise.
     */
    public static boolean isCurrentUser(UserSimpleJsonData userJsonData) {
        if (userJsonData != null) {
            AuthUser user = AccountManager.getInstance().getCurrentUser();
            String currentUserId = user == null ? null : user.getCallalinId();
            // getUserId() must be non-null here. When no user is logged in, currentUserId is null
            // and the result is false.
            if (userJsonData.getUserId().equals(currentUserId)) {
                return true;
            }
        }
        return false;
    }

    public static String formatDate(Date date, String formatParam) {
        if (date == null) {
            return "";
        }
        // A new formatter is built on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(formatParam);
        return format.format(date);
    }

    /**
     * Builds the statistics page name for the given model.
     * 
     * @param model 评论详情
     * @param pageTagPrefix 页面标签
     * @return 标签
     */
    public static String getPageNameFor(TopicDetailCommonCommentViewModel model, String pageTagPrefix) {
        if (model != null) {
            // Topic type falls back to 0 when the model has no topic detail; a null model yields
            // "".
            int topicType = 0;
            if (model.getTopicDetailJsonData() != null) {
                topicType = model.getTopicDetailJsonData().getTopicType();
            }
            String pageName = CommentUtils.buildPageName(model.getPage(), topicType, pageTagPrefix);
            return pageName;
        }
        return "";
    }

    public static void openReplyToComment(long topicId, long commentId, int topicType, String author) {
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity == null) {
            return;
        }
        ReplyActivityChooser.ReplyParams params = new ReplyActivityChooser.ReplyParams(topicId, topicType);
        params.setCommentId(commentId);
        // An empty author still leaves the hint as "回复@".
        params.setContentTextHint("回复@" + (StringUtils.isEmpty(author) ? "" : author));
        ReplyActivityChooser.launch(activity, params);
    }

    /**
     * Checks if a given topic belongs to the current user.
     * 
     * @param viewModel The topic detail view model to check.
     * @return True if the topic belongs to the current user, false otherwise.
     */
    public static boolean isOwnTopic(TopicDetailCommonCommentViewModel viewModel) {
        if (viewModel != null && viewModel.getTopicDetailJsonData() != null) {
            AuthUser user = AccountManager.getInstance().getCurrentUser();
            String currentUserId = user == null ? null : user.getCallalinId();
            // The topic author and its user id must be non-null. When no user is logged in, the
            // result is false.
            if (viewModel.getTopicDetailJsonData().getAuthor().getUserId().equals(currentUserId)) {
                return true;
            }
        }
        return false;
    }
}
