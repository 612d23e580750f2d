/*
 * Plain JUnit tests of BaseApi's request path against LocalServer. setUp starts the server and
 * keeps its base address. While the host property is set, UrlBuilder sends calls for any API host
 * to that address. WalletCalls is a minimal BaseApi that signs and posts form pairs to a path, and
 * WalletEndpoints exposes the server's state, such as sent codes, for the tests to read.
 */
package cn.callalin.android.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.page.FetchMoreResponse;
import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.http.KeyValuePair;

import com.alibaba.fastjson.JSONObject;

import localserver.LocalServer;
import localserver.WalletEndpoints;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class BaseApiTest {
    private String server;

    /** Calls the wallet's paths the way WalletApi does. */
    static class WalletCalls extends BaseApi {
        @Override
        protected String getApiHost() {
            return "https://account.paysvc.example";
        }

        @Override
        protected String getSignKey() {
            return "YOUR_SIGN_KEY";
        }

        /**
         * keyValues alternates names and values, so it must have an even length. For example,
         * ("phone", "13800000000") gives one pair.
         */
        ApiResponse post(String path, String... keyValues) throws Exception {
            List<KeyValuePair> params = new ArrayList<>();
            for (int i = 0; i < keyValues.length; i += 2) {
                params.add(new KeyValuePair(keyValues[i], keyValues[i + 1]));
            }
            return httpPost(path, params);
        }
    }

    @Before
    public void setUp() {
        server = LocalServer.start();
    }

    @Test
    public void hostSettingPointsEveryHostAtTheServer() {
        String url = UrlBuilder.buildUrl("https://account.paysvc.example", "/api/open/account/list.htm?cursor=2", "k", null);
        // The path keeps its own query, and the signature is appended after it with "&sign=".
        assertTrue(url, url.startsWith(server + "/api/open/account/list.htm?cursor=2&sign="));
        // With the property cleared, the given host is used unchanged. The finally block restores
        // the property so later calls still reach the server.
        System.clearProperty(UrlBuilder.HOST_PROPERTY);
        try {
            assertTrue(UrlBuilder.buildUrl("https://account.paysvc.example", "/a.htm", null, null)
                    .startsWith("https://account.paysvc.example/a.htm"));
        } finally {
            System.setProperty(UrlBuilder.HOST_PROPERTY, server);
        }
    }

    @Test
    public void envelopeErrorsBecomeApiExceptionWithTheirCode() throws Exception {
        WalletCalls api = new WalletCalls();
        // Sending a code first puts one on record for the number. Creating with the wrong code "x"
        // then gets error 6005 in the response envelope, which is raised as an ApiException
        // carrying that code and the unsuccessful response.
        api.post("/api/open/user-info/send-code.htm", "phone", "13800000000");
        try {
            api.post("/api/open/user-info/create.htm", "phone", "13800000000", "code", "x", "password", "p1");
            fail();
        } catch (ApiException e) {
            assertEquals(6005, e.getErrorCode());
            assertFalse(e.getApiResponse().isSuccess());
        }
        // The first entry is the code the server stored for this number, so the second create
        // succeeds.
        String code = WalletEndpoints.codes.get("13800000000")[0];
        api.post("/api/open/user-info/create.htm", "phone", "13800000000", "code", code, "password", "p1");
        // Each of five wrong passwords gets error 6000 with the server's message "支付密码错误" (wrong
        // payment password).
        for (int i = 0; i < 5; i++) {
            try {
                api.post("/api/open/user-info/verify-password.htm", "password", "bad");
                fail();
            } catch (ApiException e) {
                assertEquals(6000, e.getErrorCode());
                assertEquals("支付密码错误", e.getMessage());
            }
        }
        try {
            // After those five failures, even the right password is refused, with 6001.
            api.post("/api/open/user-info/verify-password.htm", "password", "p1");
            fail();
        } catch (ApiException e) {
            assertEquals(6001, e.getErrorCode());
        }
        try {
            // An unknown path fails at the HTTP level, so it raises HttpException instead of
            // ApiException.
            api.post("/api/open/none.htm");
            fail();
        } catch (HttpException expected) {
        }
    }

    @Test
    public void walletAnswersAreComputedFromTheRequest() throws Exception {
        WalletCalls api = new WalletCalls();
        // The server works out the fee from the amount: 50.0 gives a fee of 0.3 and a real amount
        // of 49.7.
        JSONObject fee = api.post("/api/open/account/real-amount.htm", "money", "50.0").getData();
        assertEquals(0.3, fee.getDoubleValue("fee"), 1e-9);
        assertEquals(49.7, fee.getDoubleValue("realAmount"), 1e-9);
        // With pageSize 1, the first page holds one entry and a cursor and reports more. Passing
        // that cursor back gives the second and last entry, so the list has two entries.
        FetchMoreResponse<JSONObject> page = api.post("/api/open/account/list.htm", "pageSize", "1")
                .parseFetchMoreResponse(JSONObject.class);
        assertEquals("邀请奖励", page.getList().get(0).getString("title"));
        assertTrue(page.isHasMore());
        page = api.post("/api/open/account/list.htm", "cursor", page.getCursor(), "pageSize", "1")
                .parseFetchMoreResponse(JSONObject.class);
        assertEquals("学习奖励", page.getList().get(0).getString("title"));
        assertFalse(page.isHasMore());
    }
}
