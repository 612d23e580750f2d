/*
 * Opens the points mall through JifenNavigator and checks how its JifenActivity WebView deals with
 * the page. It checks the home URL with the user's token, a dbshare link that shows a share
 * button, the duiba_app bridge copying a code, a dbnewopen link that opens another mall screen,
 * and the result on back. Links are handed straight to the WebViewClient's
 * shouldOverrideUrlLoading, so no real page is needed.
 */
package cn.callalin.android.jifen.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import cn.callalin.android.core.api.request.url.UrlBuilder;

@RunWith(RobolectricTestRunner.class)
public class JifenMallTest {

    /** The mall opens at its home page for the user; the page's links and window.duiba_app reach the app. */
    @Test
    public void mallPageTalksToTheAppThroughItsBridgeAndLinks() {
        Application app = JifenTesting.start();
        // The host property holds the local server's address, and the expected URLs below are
        // built on it.
        String server = System.getProperty(UrlBuilder.HOST_PROPERTY);
        JifenNavigator.openMall(app);
        JifenActivity mall = JifenTesting.next(app, JifenActivity.class);
        WebView webView = mall.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        android.net.Uri loaded = android.net.Uri.parse(page.getLastLoadedUrl());
        // The query is cleared so the base URL can be compared apart from the authToken parameter
        // checked next.
        assertEquals(server + "/chome/index", loaded.buildUpon().clearQuery().toString());
        assertEquals("token-u1", loaded.getQueryParameter("authToken"));

        page.getWebViewClient().shouldOverrideUrlLoading(webView, server + "/client/dbshare?content="
                + Uri.encode("http://s.example/m1|100金币换购|真题电子版|http://s.example/m1.png"));
        View share = mall.findViewById(R.id.share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // The share starts a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent sent = shadowOf(mall).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("真题电子版 100金币换购 http://s.example/m1", sent.getStringExtra(Intent.EXTRA_TEXT));

        ((DuibaJsBridge) page.getJavascriptInterface("duiba_app")).copyCode("ABC123");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ABC123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.getWebViewClient().shouldOverrideUrlLoading(webView, server + "/chome/detail?id=m1&dbnewopen");
        ShadowActivity.IntentForResult detail = shadowOf(mall).getNextStartedActivityForResult();
        // The new screen is started for a result with the same URL, where dbnewopen has become
        // none.
        assertEquals(server + "/chome/detail?id=m1&none", detail.intent.getStringExtra("__jifen_extra_url__"));

        mall.onBackPressed();
        // Back finishes the mall with result code 99.
        assertEquals(99, shadowOf(mall).getResultCode());
        assertTrue(mall.isFinishing());
    }
}
