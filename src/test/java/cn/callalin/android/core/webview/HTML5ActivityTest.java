package cn.callalin.android.core.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.webview.core.CallalinWebView;
import cn.callalin.android.core.webview.core.JsBridge;
import cn.callalin.android.framework.core.R;
import cn.callalin.android.pay.PayManager;
import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class HTML5ActivityTest {

    /**
     * Builds a main-frame GET request with a user gesture for the given URL, enough for
     * shouldOverrideUrlLoading; its headers are null.
     */
    private static WebResourceRequest call(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    /** The answer the page's callback function was called with. */
    private static JSONObject answer(ShadowWebView page, String callback) {
        String js = page.getLastEvaluatedJavascript();
        // The script must have the form callback(json), so the JSON lies between the opening
        // parenthesis and the last character; for "cb({..})" that is substring(3, length - 1).
        assertTrue(js, js.startsWith(callback + "("));
        return JSON.parseObject(js.substring(callback.length() + 1, js.length() - 1));
    }

    @Test
    public void pageOpensFromTheLocalServerAndAnswersBridgeCalls() {
        // start returns the server's base URL, which later replaces the https origin of the page
        // URL.
        String server = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        CallalinConfig.init(app, false);
        HTML5Activity.start(app, new HtmlExtra("https://app.example/vip/course?labelId=3"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        HTML5Activity activity = Robolectric.buildActivity(HTML5Activity.class, intent).setup().get();
        JsBridge bridge = new JsBridge("bridge.example");
        bridge.register("yap/h5", params -> params.getLongValue("goodsId") > 0
                ? JsBridge.buildSuccess(params.getLongValue("goodsId")) : JsBridge.buildError("没有goodsId", -1));
        activity.addJsBridge(bridge);
        // Idle so work posted to the main thread runs before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        CallalinWebView webView = activity.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        // Only the scheme and host change; the path and query are kept.
        assertEquals(server + "/vip/course?labelId=3", page.getLastLoadedUrl());

        // params is URL-encoded JSON with goodsId 7. The override returns true, so the web view
        // does not load the link itself, and the handler's success data is 7.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(webView, call("callalin://bridge.example/yap/h5?params=%7B%22goodsId%22%3A7%7D&callback=cb")));
        assertEquals(7, answer(page, "cb").getIntValue("data"));
        // %7B%7D is an empty object, so getLongValue gives 0 and the error branch answers with its
        // message.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, call("callalin://bridge.example/yap/h5?params=%7B%7D&callback=cb"));
        assertEquals("没有goodsId", answer(page, "cb").getString("message"));
        // Registered without reference to this activity, yet its host answers on this page too.
        PayManager.registerJsBridge();
        page.getWebViewClient().shouldOverrideUrlLoading(webView, call("callalin://pay.bridge.app.example/channels?callback=cb"));
        assertTrue(answer(page, "cb").getJSONObject("data").getBooleanValue("alipay"));
        // No bridge has this host, yet the callback is still called, with success false.
        page.getWebViewClient().shouldOverrideUrlLoading(webView, call("callalin://other.example/x?callback=cb2"));
        assertFalse(answer(page, "cb2").getBooleanValue("success"));

        // Back finishes the activity rather than staying on the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
