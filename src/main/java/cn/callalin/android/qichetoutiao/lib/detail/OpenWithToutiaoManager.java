/*
 * Decides whether an article opens in another installed app that answers the mc-toutiao article
 * scheme, or else passes a trigger event to MoonManager. isBound is the one check behind every
 * open path and the three is/can/should queries, so each call asks the package manager again. A
 * guide-shown flag is kept in EasterEggSwitch, apart from the open logic.
 */
package cn.callalin.android.qichetoutiao.lib.detail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import cn.callalin.android.moon.MoonManager;
import cn.callalin.android.moon.event.CompareEvent;
import cn.callalin.android.moon.event.TriggerEvent;
import cn.callalin.android.qichetoutiao.lib.EasterEggSwitch;
import cn.callalin.android.qichetoutiao.lib.bind2.BindResource;

import java.util.List;

/**
 * Opens articles in the bound news app (the app answering mc-toutiao:// links) when it is
 * installed; without it the promotion SDK offers to install it.
 */
public class OpenWithToutiaoManager {
    static final String SCHEME = "mc-toutiao://article-detail";

    /**
     * Resolves a view intent for the bare scheme and returns true at the first handler from
     * another package. An empty list, or one that holds only this app, gives false.
     */
    public static boolean isBound(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME));
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo app : apps) {
            if (!app.activityInfo.packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isOpenWithToutiao(Context context) {
        return isBound(context);
    }

    public static boolean canOpenWithToutiao(Context context) {
        return isBound(context);
    }

    public static boolean shouldOpenWithToutiao(Context context) {
        return isBound(context);
    }

    /**
     * The context is not read. The flag defaults to false, and only setGuideShown sets it.
     */
    public static boolean isGuideShown(Context context) {
        return EasterEggSwitch.getBoolean("bind_guide_shown", false);
    }

    public static void setGuideShown() {
        EasterEggSwitch.putBoolean("bind_guide_shown", true);
    }

    public static void open(Context context, TriggerEvent event) {
        MoonManager.getInstance().trigger(context, event);
    }

    public static void open(Context context, long articleId, int type, TriggerEvent event) {
        // When bound, the article opens directly with no moon id; otherwise the event is triggered
        // instead.
        if (isBound(context)) {
            openArticle(context, articleId, type, null);
        } else {
            open(context, event);
        }
    }

    public static void open(Context context, String bindApp, long articleId, int type, String bindKey, BindResource resource, CompareEvent event) {
        open(context, articleId, type, event);
    }

    public static void openArticle(Context context, long articleId, String moonId) {
        openArticle(context, articleId, 1, moonId);
    }

    public static void openArticle(Context context, long articleId, int type, String moonId) {
        // When unbound, a CompareEvent for moonId is triggered and no activity is started.
        if (!isBound(context)) {
            open(context, new CompareEvent(moonId, 1, 0));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SCHEME + "?articleId=" + articleId + "&type=" + type));
        // A context that is not an Activity can start an activity only with this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
