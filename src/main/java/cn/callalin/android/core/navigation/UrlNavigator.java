package cn.callalin.android.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.webkit.URLUtil;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.webview.HTML5Activity;
import cn.callalin.android.core.webview.HtmlExtra;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens app links (such as http://saturn.nav.app.example/topic/publish?topicType=100) at the
 * screen that serves them. Each area registers its screens once, at start-up:
 * {@code UrlNavigator.register("http://saturn.nav.app.example/topic/publish", handler)}; a link
 * matches on scheme, host and path, and the handler reads the query itself. A link nothing is
 * registered for is not opened and navigate returns false, unless a web fallback is asked.
 */
public final class UrlNavigator {

    public interface Handler {
        /** Opens url from context (the activity on top, else the application); true if handled. */
        boolean start(Context context, String url);
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    private UrlNavigator() {
    }

    /** url: scheme://host/path; any query is ignored. A later handler for the same key wins. */
    public static void register(String url, Handler handler) {
        String key = key(url);
        if (key != null) {
            HANDLERS.put(key, handler);
        }
    }

    public static boolean canNavigate(String url) {
        String key = key(url);
        return key != null && HANDLERS.containsKey(key);
    }

    public static boolean navigate(String url) {
        return navigate(url, false);
    }

    /**
     * With openWebIfUnhandled, a network URL no handler takes opens in the framework's H5 page.
     */
    public static boolean navigate(String url, boolean openWebIfUnhandled) {
        String key = key(url);
        Handler handler = key == null ? null : HANDLERS.get(key);
        Activity activity = CallalinConfig.getCurrentActivity();
        Context context = activity != null ? activity : CallalinConfig.getContext();
        if (handler != null && handler.start(context, url)) {
            return true;
        }
        if (openWebIfUnhandled && URLUtil.isNetworkUrl(url)) {
            HTML5Activity.start(context, new HtmlExtra(url));
            return true;
        }
        return false;
    }

    static String key(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.trim());
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return uri.getScheme().toLowerCase(Locale.ROOT) + "://" + uri.getHost().toLowerCase(Locale.ROOT) + path;
    }
}
