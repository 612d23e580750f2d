package cn.callalin.android.core.activity;

import cn.callalin.android.core.navigation.UrlNavigator;

/**
 * Opens a server-given action link through UrlNavigator.
 */
public final class ActionLinkHelper {
    private ActionLinkHelper() {
    }

    public static boolean open(String actionLink) {
        return UrlNavigator.navigate(actionLink);
    }
}
