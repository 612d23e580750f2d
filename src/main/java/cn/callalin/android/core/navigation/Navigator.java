package cn.callalin.android.core.navigation;

/**
 * Opens an app link through UrlNavigator.
 */
public final class Navigator {
    private Navigator() {
    }

    public static boolean navigate(String url) {
        return UrlNavigator.navigate(url);
    }
}
