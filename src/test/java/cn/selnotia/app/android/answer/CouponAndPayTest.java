package cn.selnotia.app.android.answer;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.pay.PayManager;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.study.MyCouponActivity;
import cn.selnotia.app.android.study.PayActivity;
import cn.selnotia.app.android.utils.VipManager;
import localserver.SelnotiaAnswerEndpoints;

/** The user's coupons from the mine page's link, and buying VIP with one. */
@RunWith(RobolectricTestRunner.class)
public class CouponAndPayTest {
    @After
    public void close() {
        AnswerTesting.closeAll();
    }

    /**
     * Robolectric drops the main looper's messages between tests: a VIP fetch another test left
     * unfinished has its posted state dropped, after which LiveData posts nothing more and
     * VipManager takes every tap for a fetch in flight. Delivers what was dropped, as a device would.
     */
    private static void deliverDroppedPosts() throws Exception {
        Field pending = LiveData.class.getDeclaredField("mPendingData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        Field post = LiveData.class.getDeclaredField("mPostValueRunnable");
        for (Field field : new Field[]{pending, notSet, post}) {
            field.setAccessible(true);
        }
        for (String name : new String[]{"statusLiveData", "vipInfoLiveData"}) {
            Field field = VipManager.class.getDeclaredField(name);
            field.setAccessible(true);
            Object live = field.get(VipManager.INSTANCE);
            if (pending.get(live) != notSet.get(null)) {
                ((Runnable) post.get(live)).run();
            }
        }
    }

    @Test
    public void seeCouponsThenOrderVipWithOne() throws Exception {
        AnswerTesting.start();
        deliverDroppedPosts();
        PayManager.doInit("wx_local_app"); // as the main screen does at start
        assertTrue(UrlNavigator.navigate("https://app.example/coupon/mine"));
        MyCouponActivity coupons = openNext(MyCouponActivity.class);
        waitFor(() -> text(coupons, "新人优惠券") != null);

        AuthUser user = new AuthUser();
        user.setNickname("学员");
        AccountManager.getInstance().loginSucceed(user);
        // A tap while the sign-in's own VIP refresh is still out is ignored: tap again until one goes through.
        waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
                VipManager.INSTANCE.requireLogin(coupons);
            }
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        PayActivity pay = openNext(PayActivity.class);
        waitFor(() -> text(pay, "¥198.00") != null);
        tap(pay, "立即支付");
        waitFor(() -> SelnotiaAnswerEndpoints.orders.size() == 1);
        assertEquals(0, SelnotiaAnswerEndpoints.orders.values().iterator().next().getIntValue("status"));
        assertEquals(198.0, SelnotiaAnswerEndpoints.orders.values().iterator().next().getDoubleValue("amount"), 0.001);
    }
}
