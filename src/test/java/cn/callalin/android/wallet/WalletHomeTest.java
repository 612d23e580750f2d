/*
 * Opens the wallet home against the local server's wallet endpoints and reads the rows that the
 * list adapter builds. Row 0 is a header that holds the balance and the open-wallet button.
 * Transactions follow, newest first. When there are no transactions, an empty-state row sits at
 * position 1.
 */
package cn.callalin.android.wallet;

import static cn.callalin.android.wallet.WalletTesting.openHome;
import static cn.callalin.android.wallet.WalletTesting.text;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.wallet.activity.HomeActivity;
import localserver.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WalletHomeTest {
    private Application app;

    @Before
    public void setUp() {
        app = WalletTesting.start();
    }

    @Test
    public void homeShowsTheBalanceAndTheTransactionsNewestFirst() {
        HomeActivity home = openHome(app).get();
        // Three rows means the header plus two transactions.
        assertEquals(3, WalletTesting.rows(home).getCount());
        assertEquals("58.50", text(home, 0, R.id.wallet__balance));
        assertEquals("开通钱包", text(home, 0, R.id.wallet__withdraw));
        assertEquals("邀请奖励", text(home, 1, R.id.title));
        assertEquals("+8.50", text(home, 1, R.id.wallet__money));
        assertEquals("学习奖励", text(home, 2, R.id.title));
        assertEquals("+50.00", text(home, 2, R.id.wallet__money));
        // Loading the home also stores the balance in WalletManager's wallet info.
        assertEquals(58.5f, WalletManager.getWalletInfo().getAccount(), 0.001);
    }

    @Test
    public void aWalletWithNoTransactionsShowsTheEmptyRow() {
        // Cleared before the home opens, so the first load finds no transactions.
        WalletEndpoints.transactions.clear();
        HomeActivity home = openHome(app).get();
        assertEquals(2, WalletTesting.rows(home).getCount());
        ListView list = WalletTesting.rows(home);
        // Row 1 is built fresh from the adapter, not read from the views on screen.
        ViewGroup empty = (ViewGroup) list.getAdapter().getView(1, null, list);
        assertEquals("暂无交易记录", ((TextView) empty.getChildAt(0)).getText().toString());
    }
}
