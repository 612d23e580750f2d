package cn.callalin.android.core.router;

import cn.callalin.android.core.navigation.UrlNavigator;

/**
 * Opens an action link's screen through UrlNavigator.
 */
public final class ActivityRouter {
    private ActivityRouter() {
    }

    public static boolean navigate(String actionLink) {
        return UrlNavigator.navigate(actionLink);
    }
}
