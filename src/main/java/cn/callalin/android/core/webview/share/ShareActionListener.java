package cn.callalin.android.core.webview.share;

/**
 * The page menu's actions.
 */
public interface ShareActionListener {
    void onRefresh();

    void onCopyUrl();
}
