package cn.callalin.android.core.route;

import cn.callalin.android.core.navigation.UrlNavigator;

/**
 * Routes a link met in a page to its screen, through UrlNavigator.
 */
public final class UrlRouter {
    private UrlRouter() {
    }

    public static boolean handle(String url, boolean openWebIfUnhandled) {
        return UrlNavigator.navigate(url, openWebIfUnhandled);
    }
}
