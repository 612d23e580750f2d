package cn.callalin.android.core.webview.navigation;

/**
 * What the page's title bar and error view ask of the page.
 */
public class NavigationCallbacks {

    public interface ActionListener {
        void onFinish();

        void onBack();

        void onReload();
    }

    public interface LoadListener {
        void onLoad(String url);
    }
}
