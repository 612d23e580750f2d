package cn.callalin.android.core.activity;

import cn.callalin.android.core.navigation.UrlNavigator;

/**
 * Starts the screen an app link or action link names, through UrlNavigator.
 */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public static boolean navigate(String url) {
        return UrlNavigator.navigate(url);
    }

    public static boolean start(String actionLink) {
        return UrlNavigator.navigate(actionLink);
    }
}
