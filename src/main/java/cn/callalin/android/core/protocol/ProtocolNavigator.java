/*
 * Static pass-throughs that hand a protocol link to UrlNavigator and return its boolean unchanged;
 * the class keeps nothing between calls.
 */
package cn.callalin.android.core.protocol;

import cn.callalin.android.core.navigation.UrlNavigator;

/**
 * Opens protocol links through UrlNavigator.
 */
public final class ProtocolNavigator {
    private ProtocolNavigator() {
    }

    public static boolean tryNavigate(String link, boolean openWebIfUnhandled) {
        return UrlNavigator.navigate(link, openWebIfUnhandled);
    }

    public static boolean navigate(String link) {
        return UrlNavigator.navigate(link);
    }
}
