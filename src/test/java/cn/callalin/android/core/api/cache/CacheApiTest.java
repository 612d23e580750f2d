/*
 * JUnit tests of CacheApi's cache modes against LocalServer. BalanceApi reads the account field of
 * the user-info answer from the host it was built with, and the tests change the server's value
 * through WalletEndpoints.info to see whether a call reached the server.
 */
package cn.callalin.android.core.api.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.callalin.android.core.api.exception.HttpException;

import localserver.LocalServer;
import localserver.WalletEndpoints;

import org.junit.Before;
import org.junit.Test;

public class CacheApiTest {
    private String server;

    static class BalanceApi extends CacheApi {
        final String host;

        BalanceApi(String host) {
            this.host = host;
        }

        @Override
        protected String getApiHost() {
            return host;
        }

        double balance(CacheMode mode, long checkIntervalMs) throws Exception {
            CacheConfig config = new CacheConfig.Builder().setCacheMode(mode).setCheckIntervalMs(checkIntervalMs).build();
            return httpGet(config, "/api/open/user-info/view.htm").getData().getDoubleValue("account");
        }
    }

    @Before
    public void setUp() {
        server = LocalServer.start();
    }

    @Test
    public void autoKeepsTheAnswerUntilItsCheckTimeDisabledAlwaysAsks() throws Exception {
        BalanceApi api = new BalanceApi("https://auto.example");
        assertEquals(58.5, api.balance(CacheMode.AUTO, 60000), 0);
        WalletEndpoints.info.put("account", 10);
        // With AUTO and a 60 s check time, the stored 58.5 is returned even though the server now
        // holds 10. DISABLED asks the server and gets 10.
        assertEquals(58.5, api.balance(CacheMode.AUTO, 60000), 0);
        assertEquals(10, api.balance(CacheMode.DISABLED, 60000), 0);
        BalanceApi checked = new BalanceApi("https://check.example");
        // A second host with a 1 ms check time goes to the server on its first call.
        assertEquals(10, checked.balance(CacheMode.AUTO, 1), 0);
        WalletEndpoints.info.put("account", 20);
        // Sleeping 5 ms passes the 1 ms check time, so the next AUTO call asks again and sees 20.
        Thread.sleep(5);
        assertEquals(20, checked.balance(CacheMode.AUTO, 1), 0);
    }

    @Test
    public void remoteFirstFallsBackToTheStoredAnswerOnlyWhenTheServerIsAway() throws Exception {
        BalanceApi api = new BalanceApi("https://remote.example");
        assertEquals(58.5, api.balance(CacheMode.REMOTE_FIRST, 60000), 0);
        WalletEndpoints.info.put("account", 10);
        // REMOTE_FIRST asks the server while it answers, so the new value 10 replaces the stored
        // 58.5.
        assertEquals(10, api.balance(CacheMode.REMOTE_FIRST, 60000), 0);
        // Nothing listens on port 1 of the loopback address, so calls fail. REMOTE_FIRST then
        // returns the stored 10, while a host with nothing stored raises HttpException. The
        // finally block points calls back at the server.
        System.setProperty("callalin.api.host", "http://127.0.0.1:1");
        try {
            assertEquals(10, api.balance(CacheMode.REMOTE_FIRST, 60000), 0);
            try {
                new BalanceApi("https://never.example").balance(CacheMode.REMOTE_FIRST, 60000);
                fail();
            } catch (HttpException expected) {
            }
        } finally {
            System.setProperty("callalin.api.host", server);
        }
    }
}
