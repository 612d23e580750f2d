/*
 * Uses a ContentProvider's onCreate as a start-up hook: it registers five URL handlers with the
 * navigator, then initialises the subscribe manager. Each handler parses its query parameters,
 * using a forgiving integer parser for numbers, opens a page and returns true, claiming the URL.
 * The data methods offer nothing: query and getType return null, insert returns null, and delete
 * and update report zero rows.
 */
package cn.callalin.android.saturn.platform;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.activity.FragmentContainerActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicActivity;
import cn.callalin.android.saturn.core.newly.topic.activity.NewTopicParams;
import cn.callalin.android.saturn.core.user.fragment.EditProfileFragment;
import cn.callalin.android.saturn.core.user.fragment.UserProfileFragment;
import cn.callalin.android.saturn.sdk.model.EditUserProfileConfig;
import cn.callalin.android.saturn.core.refactor.detail.model.TopicDetailParams;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;
import cn.callalin.android.saturn.core.topiclist.fragment.AskTopicListFragment;
import cn.callalin.android.saturn.tagdetail.asktab.AskTagTopicFragment;
import cn.callalin.android.saturn.tag.subscribe.sync.SubscribeManager;
import cn.callalin.android.saturn.topicdetail.fragment.TopicDetailFragment;

/**
 * Registers the community's links at start-up: the publish page, a user's page and the profile editor
 * (hideItem: the bits of the lines to hide).
 */
public class SaturnInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // topicType falls back to 100 when missing or not a number; title and content hint are
        // passed on as they are, possibly null.
        UrlNavigator.register("http://saturn.nav.app.example/topic/publish", (context, url) -> {
            Uri uri = Uri.parse(url);
            NewTopicParams.Builder builder = new NewTopicParams.Builder(parseInt(uri.getQueryParameter("topicType"), 100), 0)
                    .setTitle(uri.getQueryParameter("title")).setContentHint(uri.getQueryParameter("contentHint"));
            // Names and types are parallel comma lists: systemTagNames=a,b with systemTagTypes=3
            // gives tag a type 3 and tag b type 0.
            String[] names = StringUtils.isEmpty(uri.getQueryParameter("systemTagNames")) ? new String[0] : uri.getQueryParameter("systemTagNames").split(",");
            String[] types = StringUtils.isEmpty(uri.getQueryParameter("systemTagTypes")) ? new String[0] : uri.getQueryParameter("systemTagTypes").split(",");
            for (int i = 0; i < names.length; i++) {
                TagDetailJsonData tag = new TagDetailJsonData();
                tag.setTagName(names[i]);
                tag.setLabelName(names[i]);
                // A types list that is shorter than the names, or holds a bad entry, gives type 0
                // for that tag.
                tag.setTagType(i < types.length ? parseInt(types[i], 0) : 0);
                builder.addTag(tag);
            }
            NewTopicActivity.start(context, builder.build());
            return true;
        });
        UrlNavigator.register("http://saturn.nav.app.example/topic/detail", (context, url) -> {
            Uri uri = Uri.parse(url);
            // A missing or bad topicId or tagId becomes 0; showReply is true only for the exact
            // lowercase string "true".
            TopicDetailParams params = new TopicDetailParams(parseInt(uri.getQueryParameter("topicId"), 0), parseInt(uri.getQueryParameter("tagId"), 0),
                    "true".equals(uri.getQueryParameter("showReply")));
            // A missing commentId becomes 0.
            params.setCommentId(parseInt(uri.getQueryParameter("commentId"), 0));
            TopicDetailFragment.start(context, params);
            return true;
        });
        UrlNavigator.register("http://saturn.nav.app.example/tag/ask", (context, url) -> {
            AskTopicListFragment.AskTagTopicListParams params = new AskTopicListFragment.AskTagTopicListParams();
            // The params reach the fragment serialized under the "__params__" key.
            params.setTagId(parseInt(Uri.parse(url).getQueryParameter("tagId"), 0));
            Bundle args = new Bundle();
            args.putSerializable("__params__", params);
            FragmentContainerActivity.start(context, AskTagTopicFragment.class, "车友问答", args);
            return true;
        });
        UrlNavigator.register("http://user.nav.app.example/user/detail", (context, url) -> {
            // The userId is passed on as a raw string, null when the parameter is absent.
            UserProfileFragment.start(context, Uri.parse(url).getQueryParameter("userId"));
            return true;
        });
        UrlNavigator.register("http://user.example/user/edit", (context, url) -> {
            Bundle args = new Bundle();
            // A missing or bad hideItem becomes 0.
            args.putInt(EditUserProfileConfig.EXTRA_ITEM_TYPE, parseInt(Uri.parse(url).getQueryParameter("hideItem"), 0));
            FragmentContainerActivity.start(context, EditProfileFragment.class, "个人资料", args);
            return true;
        });
        // Runs only after every handler is registered.
        SubscribeManager.getInstance().init();
        // Returning true reports to the system that the provider loaded.
        return true;
    }

    /**
     * Trims before parsing and catches RuntimeException, which covers a null value (from trim) as
     * well as NumberFormatException: " 7 " gives 7, while null or "x" give the default.
     */
    private static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No data is served; callers always get a null cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
