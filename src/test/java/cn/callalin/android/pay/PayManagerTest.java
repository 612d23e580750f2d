/*
 * Runs the payment flow through URL navigation against the local wallet server. A pay link hands
 * the order to PayManager. The result is broadcast locally as success, failure or canceled with a
 * status code, and the shop's callback link is opened with that code and the order number
 * appended. The class also covers an unknown Alipay status, Weixin being unavailable, and the JS
 * bridge that reports which channels can be used.
 */
package cn.callalin.android.pay;

import static cn.callalin.android.wallet.WalletTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.webview.core.JsBridge;
import cn.callalin.android.wallet.WalletTesting;
import j4.JsBridgeManager;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    /**
     * Each broadcast is stored as "ACTION:code" once the action prefix is stripped, for example
     * PAY_CANCELED:6001.
     */
    private final List<String> events = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            events.add(intent.getAction().replace("cn.callalin.android.pay.ACTION_", "") + ":" + intent.getStringExtra(PayManager.EXTRA_STATUS_CODE));
        }
    };

    @Before
    public void setUp() {
        WalletTesting.start();
        // payDelegate is static and outlives each test, so init runs only the first time.
        if (PayManager.payDelegate == null) {
            PayManager.doInit("wx_local_app");
        }
        IntentFilter filter = new IntentFilter(PayManager.ACTION_PAY_SUCCESS);
        filter.addAction(PayManager.ACTION_PAY_FAILURE);
        filter.addAction(PayManager.ACTION_PAY_CANCELED);
        // Registered for each test and removed in tearDown, so receivers from finished tests do
        // not keep collecting.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(receiver, filter);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        CallalinConfig.getLocalBroadcastManager().unregisterReceiver(receiver);
    }

    /**
     * The order content and the callback are URL-encoded so that their own ? and & do not split
     * the pay link's query.
     */
    private static String payLink(String channel) {
        return "http://pay.nav.app.example/pay?content=" + Uri.encode("order=o9&total=20") + "&orderNumber=o9&payChannel=" + channel
                + "&callback=" + Uri.encode("http://shop.nav.app.example/paid");
    }

    @Test
    public void thePayLinkAnswersUnpaidUntilATestPaysThenOpensTheCallback() {
        List<String> opened = new ArrayList<>();
        UrlNavigator.register("http://shop.nav.app.example/paid", (context, url) -> opened.add(url));
        // PayTask starts unpaid, so the first attempt reports 6001 as canceled, and the callback
        // still opens.
        UrlNavigator.navigate(payLink("alipay_mobile"));
        waitFor(() -> opened.size() == 1);
        assertEquals("PAY_CANCELED:6001", events.get(0));
        assertEquals("http://shop.nav.app.example/paid?statusCode=6001&orderNumber=o9", opened.get(0));
        // After setPaid(true), the same link reports 9000 with the success action.
        PayTask.setPaid(true);
        UrlNavigator.navigate(payLink("alipay_mobile"));
        waitFor(() -> opened.size() == 2);
        assertEquals("PAY_SUCCESS:9000", events.get(1));
        assertEquals("http://shop.nav.app.example/paid?statusCode=9000&orderNumber=o9", opened.get(1));
    }

    @Test
    public void anUnknownAlipayResultStillOpensTheCallback() {
        List<String> opened = new ArrayList<>();
        UrlNavigator.register("http://shop.nav.app.example/unknown", (context, url) -> opened.add(url));
        // Called directly with a status not used above; 6004 is passed to the callback unchanged.
        DefaultPayDelegate.handleAlipayResult(java.util.Collections.singletonMap("resultStatus", "6004"),
                new PayRequest("o9", "order=o9", "http://shop.nav.app.example/unknown", null, PayChannel.ALIPAY_APP));
        waitFor(() -> opened.size() == 1);
        assertEquals("http://shop.nav.app.example/unknown?statusCode=6004&orderNumber=o9", opened.get(0));
    }

    @Test
    public void weixinPayFailsWithoutWeixin() {
        UrlNavigator.navigate(payLink("weixin_mobile"));
        // Weixin is not available here, so the failure action carries -1 and no callback is
        // awaited.
        waitFor(() -> events.size() == 1);
        assertEquals("PAY_FAILURE:-1", events.get(0));
    }

    @Test
    public void theJsBridgeTellsPagesTheChannels() {
        // findFirst().get() fails the test if no bridge serves that host.
        JsBridge bridge = JsBridgeManager.getInstance().getBridges().stream()
                .filter(b -> b.getHost().equals("pay.bridge.app.example")).findFirst().get();
        // The bridge replies with JSON whose data field holds the channel map as text: true for
        // Alipay and false for Weixin.
        assertEquals("{\"alipay\":true,\"weixin\":false}", com.alibaba.fastjson.JSON.parseObject(bridge.handle("channels", null)).getString("data"));
    }
}
