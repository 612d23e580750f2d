/*
 * Gathers static entry points that open community screens from anywhere in the app. Tag detail,
 * user profile, medals and publishing start their activity or fragment container directly, using
 * context(). Topic detail, tag questions and car certification instead build a link under
 * SATURN_HOST and hand it to UrlNavigator. Several methods, such as openTagById, open,
 * openUserPage and launchNewTopic, only forward to another method here. The only state read is
 * CallalinConfig's current activity and context, and the account for the user's own profile.
 */
package cn.callalin.android.saturn.module.topiclist.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.core.topic.reply.ReplyActivityChooser;
import cn.callalin.android.saturn.core.topic.report.fragment.PublishReportFragment;
import cn.callalin.android.saturn.core.topiclist.activity.TagDetailActivity;
import cn.callalin.android.saturn.core.utils.ApiErrorHelper;
import cn.callalin.android.saturn.core.topiclist.mvp.model.TagDetailParams;
import cn.callalin.android.saturn.core.user.fragment.UserProfileFragment;
import cn.callalin.android.saturn.core.user.medal.task.MedalFragment;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.sdk.model.TopicListJsonData;

/**
 * Opens the community's screens. Screens of other parts of the module are opened by their links
 * (SATURN_HOST + path), which those parts register with UrlNavigator.
 */
public class TagDetailNavigator {
    public static final String SATURN_HOST = "http://saturn.nav.app.example";

    /**
     * Prefers the foreground activity, so screens start from it. When no activity is current, the
     * configured context is used instead.
     */
    private static Context context() {
        Activity activity = CallalinConfig.getCurrentActivity();
        return activity != null ? activity : CallalinConfig.getContext();
    }

    /**
     * The varargs are read as key, value pairs, and each one goes through String.valueOf, so a
     * null value becomes the text "null". For example, ("/tag/ask", "tagId", 5, "tabType", "hot")
     * yields the query tagId=5&tabType=hot, encoded by Uri.Builder.
     */
    private static void link(String path, Object... query) {
        Uri.Builder builder = Uri.parse(SATURN_HOST + path).buildUpon();
        // The i + 1 bound drops a trailing key that has no value: with 5 arguments, only the pairs
        // at 0 and 2 are appended.
        for (int i = 0; i + 1 < query.length; i += 2) {
            builder.appendQueryParameter(String.valueOf(query[i]), String.valueOf(query[i + 1]));
        }
        UrlNavigator.navigate(builder.build().toString());
    }

    public static void openTagDetail(TagDetailParams params) {
        TagDetailActivity.launch(context(), params);
    }

    public static void openTagDetail(long tagId) {
        openTagDetail(new TagDetailParams(tagId));
    }

    public static void openTagById(long tagId) {
        openTagDetail(tagId);
    }

    public static void open(TagDetailParams params) {
        openTagDetail(params);
    }

    public static void openUserProfile(String userId) {
        UserProfileFragment.start(context(), userId);
    }

    /**
     * A null user id opens the signed-in user's own page.
     */
    public static void openUserProfile(Activity activity, String userId, String from) {
        // The account's id is used only when the user is signed in. A signed-out call with a null
        // id passes null on to UserProfileFragment.
        if (userId == null && AccountManager.getInstance().isLogin()) {
            userId = AccountManager.getInstance().getCurrentUser().getCallalinId();
        }
        // A null activity falls back to context().
        UserProfileFragment.start(activity != null ? activity : context(), userId);
    }

    public static void openUserPage(String userId) {
        openUserProfile(userId);
    }

    public static void openUserMedals(String userId, String username, boolean showNav) {
        FragmentContainerActivity.start(context(), MedalFragment.class, "勋章馆", MedalFragment.buildArguments(userId, username, showNav));
    }

    /** A car pickup report (type 110) has its own form page. */
    public static void openPublish(NewTopicParams params) {
        // A null params skips this branch and is passed as null to NewTopicActivity.
        if (params != null && params.topicType == ApiErrorHelper.TOPIC_CAR_REPORT) {
            PublishReportFragment.PublishReportParams report = new PublishReportFragment.PublishReportParams();
            // Only tagId is copied for report topics; every other NewTopicParams field is dropped.
            report.tagId = params.tagId;
            Bundle args = new Bundle();
            args.putSerializable("__report_params__", report);
            FragmentContainerActivity.start(context(), PublishReportFragment.class, "提车作业", args);
            // Returning here keeps NewTopicActivity from also starting.
            return;
        }
        NewTopicActivity.start(context(), params);
    }

    public static void launchNewTopic(NewTopicParams params) {
        openPublish(params);
    }

    public static void openReply(String from, TopicListJsonData topic) {
        // Unlike the other methods, this one needs a live activity. With no foreground activity,
        // or with a null topic, nothing opens and no message is shown.
        Activity activity = CallalinConfig.getCurrentActivity();
        if (activity != null && topic != null) {
            ReplyActivityChooser.launch(activity, new ReplyActivityChooser.ReplyParams(topic.getTopicId(), topic.getTopicType()));
        }
    }

    public static void openTopicDetail(TopicDetailParams params) {
        // All four values go into the link, even unset ones. For example, topic 12 with showReply
        // true gives topicId=12 and showReply=true, next to whatever the tag and comment getters
        // return.
        link("/topic/detail", "topicId", params.getTopicId(), "tagId", params.getTagId(),
                "commentId", params.getCommentId(), "showReply", params.isShowReply());
    }

    public static void openTagAsk(TagDetailJsonData tag, String tabType) {
        // tag is dereferenced, so it must be non-null; a null tabType is sent as the text "null".
        link("/tag/ask", "tagId", tag.getTagId(), "tabType", tabType);
    }

    public static void openCarAuth(String from) {
        // A null from is sent as an empty value, not as the text "null" that link would otherwise
        // produce.
        link("/car/certification", "from", from == null ? "" : from);
    }
}
