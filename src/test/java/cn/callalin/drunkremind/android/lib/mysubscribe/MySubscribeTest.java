/*
 * One Robolectric test of MySubscribeActivity against subscriptions put straight into
 * CarEndpoints.subscribes. Only the logged-in user's subscription is listed, described from its
 * query string, and deleting it through the long-press dialog removes it on the server.
 */
package cn.callalin.drunkremind.android.lib.mysubscribe;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import localserver.CarEndpoints;

@RunWith(RobolectricTestRunner.class)
public class MySubscribeTest {
    /** The user's subscriptions from the server, described by city, car and price; a long press deletes one there. */
    @Test
    public void listAndDelete() {
        UsedCarTesting.start();
        AuthUser user = new AuthUser();
        user.setAuthToken("token-sub");
        AccountManager.getInstance().loginSucceed(user);
        // The first entry belongs to this user and carries brand, series, price and city in a
        // URL-encoded query; the second has another token and must not be listed.
        CarEndpoints.subscribes.add(new JSONObject().fluentPut("id", 1L).fluentPut("authToken", "token-sub")
                .fluentPut("query", "brandId=3&brandName=%E6%9C%AC%E7%94%B0&seriesId=301&seriesName=%E9%9B%85%E9%98%81&minPrice=10&maxPrice=20&city=110100"));
        CarEndpoints.subscribes.add(new JSONObject().fluentPut("id", 2L).fluentPut("authToken", "someone-else").fluentPut("query", "city=310100"));
        MySubscribeActivity activity = Robolectric.buildActivity(MySubscribeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list);
        // The adapter is set only when the server replies, so the test waits for it.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("北京市 · 本田 雅阁 · 10-20万", list.getAdapter().getItem(0));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Calls the long-press listener directly on the laid-out first row; the confirm dialog's
        // positive button then deletes it, leaving only the other token's entry.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> CarEndpoints.subscribes.size() == 1);
        assertTrue(CarEndpoints.subscribes.getJSONObject(0).getString("authToken").equals("someone-else"));
        // Logs out so the shared AccountManager is not left logged in for other tests.
        AccountManager.getInstance().logout();
    }
}
