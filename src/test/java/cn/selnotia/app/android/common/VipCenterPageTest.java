/*
 * Follows 开通会员 from the mine tab to the VIP centre page and on to the pay screen. The page is
 * fetched over HTTP from the same server the web view was sent to. The first yap/h5 bridge link
 * found in its HTML goes to the web view client as a tap would send it. The pay intent's goods id
 * is then checked against the goodsId that the server's VIP info endpoint returns.
 */
package cn.selnotia.app.android.common;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.solvotra.android.edu.ShellTesting.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.webview.core.CallalinWebView;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.study.PayActivity;
import cn.solvotra.android.edu.main.MainActivity;
import cn.solvotra.android.edu.mine.MyFragment;

/** 开通会员 on the mine tab opens the VIP centre page in the app; its button opens the pay screen for the VIP goods. */
@RunWith(RobolectricTestRunner.class)
public class VipCenterPageTest {
    /**
     * Reads the whole response body as UTF-8. Try-with-resources closes the stream.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void vipCentreButtonOpensPayScreen() throws Exception {
        AnswerTesting.start();
        String server = System.getProperty(UrlBuilder.HOST_PROPERTY);
        CourseTesting.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.TAB_EXTRA, MainActivity.TAB_MINE)).setup().get();
        // findFirst().get() throws if no MyFragment is among the activity's fragments, so the test
        // fails at this line.
        click(main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyFragment).findFirst().get().getView(), "开通会员");
        SelnotiaHtmlActivity page = openNext(SelnotiaHtmlActivity.class);
        CallalinWebView web = page.findViewById(cn.callalin.android.framework.core.R.id.web_view);
        // the page as the device's web view gets it from the server; tapping its first button
        Matcher button = Pattern.compile("href=\"(callalin://bridge\\.example/yap/h5[^\"]*)\"").matcher(get(web.getUrl()));
        assertTrue(web.getUrl(), web.getUrl().startsWith(server + "/activity/vip-center?labelId=") && button.find());
        // &amp; in the href is the HTML-escaped form of &, so it is turned back before the URL is
        // parsed.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SelnotiaHtmlTest.request(button.group(1).replace("&amp;", "&"))));
        Intent pay = CourseTesting.next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The expected goods id comes from the server's JSON, at data.goodsId, rather than from a
        // fixed number.
        long vipGoods = JSON.parseObject(get(server + "/api/open/selnotia-answer/vip/info.htm")).getJSONObject("data").getLongValue("goodsId");
        assertEquals(vipGoods, pay.getLongExtra("goods_id", 0));
    }
}
