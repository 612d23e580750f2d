/*
 * Covers opening the wallet, a wrong SMS code, changing the password and then the phone, and
 * changing the phone before the wallet info is loaded. Each flow is a two-page pager. Page 0 holds
 * passwordFragment, which takes digits from the number pad. Page 1 holds secondFragment.
 * verifyPhone fills in the phone and asks for a code. It waits for the toast, reads the code the
 * local server stored for that phone, and confirms.
 */
package cn.callalin.android.wallet.activity;

import static cn.callalin.android.wallet.WalletTesting.type;
import static cn.callalin.android.wallet.WalletTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.WalletTesting;
import cn.callalin.android.wallet.util.PasswordEncryptor;
import localserver.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WalletAccountTest {
    private Application app;

    @Before
    public void setUp() {
        app = WalletTesting.start();
    }

    /**
     * Returns the current pager page: 0 for the password step and 1 for the second step.
     */
    private static int page(WalletBaseActivity activity) {
        return ((CommonViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** Asks for a code for the phone the step shows and types what the server sent. */
    private static void verifyPhone(View step, String phone) {
        ((EditText) step.findViewById(R.id.wallet__phone)).setText(phone);
        step.findViewById(R.id.wallet__send_code).performClick();
        // The toast proves the request reached the server before codes is read on the next line.
        waitFor(() -> ("验证码已发送至" + phone).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) step.findViewById(R.id.wallet__code)).setText(WalletEndpoints.codes.get(phone)[0]);
        step.findViewById(R.id.wallet__confirm).performClick();
    }

    @Test
    public void theWalletIsOpenedFromTheHomeWithAPasswordAndThePhonesCode() {
        ListView rows = WalletTesting.rows(WalletTesting.openHome(app).get());
        // Row 0's button opens account creation when the wallet has no password yet; the home test
        // shows it reading 开通钱包.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.wallet__withdraw).performClick();
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Twelve digits are the new password typed twice, six each. Here 111111 and 222222 differ,
        // so a toast appears and the pager stays on page 0.
        type(create.passwordFragment.getView(), "111111222222");
        waitFor(() -> "两次输入的密码不一致，请重新设置".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, page(create));
        // 246810 typed twice matches, so the pager moves to page 1 straight away.
        type(create.passwordFragment.getView(), "246810246810");
        assertEquals(1, page(create));
        // The phone field is filled in from the wallet info.
        assertEquals("13800000000", ((EditText) create.secondFragment.getView().findViewById(R.id.wallet__phone)).getText().toString());
        verifyPhone(create.secondFragment.getView(), "13800000000");
        waitFor(create::isFinishing);
        waitFor(() -> "账户创建成功".equals(ShadowToast.getTextOfLatestToast())); // shown in this test, not posted into the next
        assertEquals(true, WalletEndpoints.info.getBooleanValue("hasPassword"));
        // The server keeps the encrypted form, so the test encrypts the same six digits to
        // compare.
        assertEquals(PasswordEncryptor.encrypt("246810"), WalletEndpoints.password);
    }

    @Test
    public void aWrongCodeKeepsTheScreenAndCreatesNothing() {
        // The wallet info is loaded up front, because this test builds the activity directly and
        // not through the home.
        WalletManager.loadWalletInfo();
        waitFor(() -> WalletManager.getWalletInfo() != null);
        CreateAccountActivity create = Robolectric.buildActivity(CreateAccountActivity.class).setup().get();
        type(create.passwordFragment.getView(), "246810246810");
        View step = create.secondFragment.getView();
        ((EditText) step.findViewById(R.id.wallet__phone)).setText("13800000000");
        step.findViewById(R.id.wallet__send_code).performClick();
        // Waits on the server's code map rather than on the toast.
        waitFor(() -> WalletEndpoints.codes.containsKey("13800000000"));
        ((EditText) step.findViewById(R.id.wallet__code)).setText("not-it");
        step.findViewById(R.id.wallet__confirm).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
        // A rejected code leaves hasPassword false on the server.
        assertFalse(WalletEndpoints.info.getBooleanValue("hasPassword"));
    }

    @Test
    public void thePasswordAndThenThePhoneAreChanged() {
        WalletTesting.seedPassword("135790");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ModifyPasswordActivity.start(caller);
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The old password is checked on the server before page 1 opens, so the test waits for the
        // page change.
        type(password.passwordFragment.getView(), "135790");
        waitFor(() -> page(password) == 1);
        // The new password, 975310, typed twice.
        type(password.secondFragment.getView(), "975310975310");
        waitFor(password::isFinishing);
        assertEquals(PasswordEncryptor.encrypt("975310"), WalletEndpoints.password);

        // The wallet info is loaded first, so the in-memory info can also be checked for the new
        // phone at the end.
        WalletManager.loadWalletInfo();
        waitFor(() -> WalletManager.getWalletInfo() != null);
        ModifyBindPhoneActivity.start(caller);
        ModifyBindPhoneActivity phone = Robolectric.buildActivity(ModifyBindPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Using the new password here also shows that the change took effect.
        type(phone.passwordFragment.getView(), "975310");
        waitFor(() -> page(phone) == 1);
        verifyPhone(phone.secondFragment.getView(), "13911112222");
        waitFor(phone::isFinishing);
        waitFor(() -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911112222", WalletEndpoints.info.getString("phone"));
        assertEquals("13911112222", WalletManager.getWalletInfo().getPhone());
    }

    /**
     * The wallet info is never loaded here, so only the server's stored phone is checked.
     */
    @Test
    public void thePhoneIsChangedBeforeTheWalletInfoIsLoaded() {
        WalletTesting.seedPassword("135790");
        ModifyBindPhoneActivity.start(Robolectric.buildActivity(Activity.class).setup().get());
        ModifyBindPhoneActivity phone = Robolectric.buildActivity(ModifyBindPhoneActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        type(phone.passwordFragment.getView(), "135790");
        waitFor(() -> page(phone) == 1);
        verifyPhone(phone.secondFragment.getView(), "13911112222");
        waitFor(() -> "修改手机号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13911112222", WalletEndpoints.info.getString("phone"));
    }
}
