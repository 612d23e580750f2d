/*
 * Checks that a page's yap/h5 bridge call, handed to the web view client as a URL, starts
 * PayActivity for the goods the call names. request builds the WebResourceRequest the client gets,
 * and VipCenterPageTest reuses it for the link its page holds.
 */
package cn.selnotia.app.android.common;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Map;

import cn.callalin.android.core.webview.HtmlExtra;
import cn.callalin.android.core.webview.core.CallalinWebView;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.study.PayActivity;

/** A page's pay call (yap/h5) opens the pay screen for its goods. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class)
public class SelnotiaHtmlTest {
    /**
     * A GET request for the main frame with a user gesture, no redirect and no headers, as a tap
     * on a link would give.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void pagePayCallOpensPayScreen() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        SelnotiaHtmlActivity.Companion.open(app, new HtmlExtra("https://app.example/vip/course"));
        SelnotiaHtmlActivity page = openNext(SelnotiaHtmlActivity.class);
        CallalinWebView web = page.findViewById(cn.callalin.android.framework.core.R.id.web_view);
        // A true result from shouldOverrideUrlLoading means the client kept the bridge URL from
        // loading in the page. Its URL-encoded params carry goodsId 5003.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("callalin://bridge.example/yap/h5?params=%7B%22goodsId%22%3A5003%7D&callback=cb")));
        Intent pay = CourseTesting.next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // getLongExtra falls back to 0, so a missing goods_id fails here rather than passing.
        assertEquals(5003L, pay.getLongExtra("goods_id", 0));
    }
}
