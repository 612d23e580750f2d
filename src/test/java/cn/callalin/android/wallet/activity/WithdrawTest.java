/*
 * Tests withdrawal from the wallet home: the live fee preview, refusing an amount over the
 * balance, a wrong password that leads to resetting it with the bound phone's code, and setting
 * the fund account. setUp seeds password 135790 and a fund account with a name. openWithdraw taps
 * the header button on the home, pauses and stops the home as the new screen covers it, and builds
 * the withdraw activity from the intent that was started.
 */
package cn.callalin.android.wallet.activity;

import static cn.callalin.android.wallet.WalletTesting.openHome;
import static cn.callalin.android.wallet.WalletTesting.text;
import static cn.callalin.android.wallet.WalletTesting.type;
import static cn.callalin.android.wallet.WalletTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletTesting;
import cn.callalin.android.wallet.util.PasswordEncryptor;
import localserver.WalletEndpoints;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private Application app;
    /**
     * Kept so that a test can bring the home back after withdrawing and read its reloaded rows.
     */
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        app = WalletTesting.start();
        WalletTesting.seedPassword("135790");
        // This account is what the withdraw screen shows as the destination.
        WalletEndpoints.info.put("fundAccount", "13900000000");
        WalletEndpoints.info.put("fundName", "张三");
    }

    /** Opens withdrawal from the wallet home's header, as the user does. */
    private WithdrawActivity openWithdraw() {
        home = openHome(app);
        ListView rows = WalletTesting.rows(home.get());
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.wallet__withdraw).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The home is paused and stopped here so that a later restart goes through the normal
        // return path and reloads.
        home.pause().stop();
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawShowsTheFeeWhileTypingThenTakesThePassword() {
        WithdrawActivity withdraw = openWithdraw();
        assertEquals("13900000000", shown(withdraw, R.id.wallet__withdraw_account));
        ((EditText) withdraw.findViewById(R.id.wallet__amount)).setText("10");
        // The fee line updates as the amount changes, so the test waits until it mentions the
        // amount that arrives.
        waitFor(() -> shown(withdraw, R.id.wallet__error_message).contains("实际到账"));
        // Worked example: 10 yuan gives a fee of 0.10 and 9.90 arriving.
        assertEquals("提现手续费 0.10 元（由支付宝收取），实际到账 9.90 元", shown(withdraw, R.id.wallet__error_message));
        withdraw.findViewById(R.id.wallet__confirm).performClick();
        // A valid amount moves the pager straight to the password page.
        assertEquals(1, ((CommonViewPager) withdraw.findViewById(R.id.view_pager)).getCurrentItem());
        type(withdraw.passwordFragment.getView(), "135790");
        waitFor(withdraw::isFinishing);
        // 58.5 minus the 10 withdrawn leaves 48.5 on the server.
        assertEquals(48.5, WalletEndpoints.info.getDoubleValue("account"), 0.001);
        home.restart().start().resume();
        // Returning to the home reloads it, so the test waits for the new balance in the header.
        waitFor(() -> text(home.get(), 0, R.id.wallet__balance).equals("48.50"));
        // The withdrawal is newest, so it sits right under the header in row 1.
        assertEquals("提现", text(home.get(), 1, R.id.title));
        assertEquals("-10.00", text(home.get(), 1, R.id.wallet__money));
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() {
        WithdrawActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.wallet__amount)).setText("58.51");
        withdraw.findViewById(R.id.wallet__confirm).performClick();
        assertEquals("提现金额不能超过余额", shown(withdraw, R.id.wallet__error_message));
        // A refused amount keeps the pager on page 0.
        assertEquals(0, ((CommonViewPager) withdraw.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aWrongPasswordOffersToSetANewOneWithTheBoundPhonesCode() {
        WithdrawActivity withdraw = openWithdraw();
        ((EditText) withdraw.findViewById(R.id.wallet__amount)).setText("5");
        withdraw.findViewById(R.id.wallet__confirm).performClick();
        type(withdraw.passwordFragment.getView(), "111111");
        // The wrong password answer arrives from the server, so the test waits until an
        // AlertDialog is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("支付密码错误", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button starts the password reset screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The new password, 864200, typed twice. It moves to page 1 without a server call.
        type(find.passwordFragment.getView(), "864200864200");
        assertEquals(1, ((CommonViewPager) find.findViewById(R.id.view_pager)).getCurrentItem());
        EditText phone = find.secondFragment.getView().findViewById(R.id.wallet__phone);
        assertEquals("13800000000", phone.getText().toString());
        // During a reset the phone is fixed to the bound number and cannot be edited.
        assertFalse(phone.isEnabled());
        find.secondFragment.getView().findViewById(R.id.wallet__send_code).performClick();
        waitFor(() -> WalletEndpoints.codes.containsKey("13800000000"));
        ((EditText) find.secondFragment.getView().findViewById(R.id.wallet__code)).setText(WalletEndpoints.codes.get("13800000000")[0]);
        find.secondFragment.getView().findViewById(R.id.wallet__confirm).performClick();
        waitFor(find::isFinishing);
        // The reset stores the encrypted form of the new password.
        assertEquals(PasswordEncryptor.encrypt("864200"), WalletEndpoints.password);
    }

    @Test
    public void theFundAccountIsSetAfterThePasswordAndShownOnReturn() {
        WithdrawActivity withdraw = openWithdraw();
        withdraw.findViewById(R.id.wallet__set_withdraw_account).performClick();
        // The manage screen is started for a result. The same request is later used to hand its
        // result back.
        Intent request = shadowOf(withdraw).getNextStartedActivityForResult().intent;
        WithdrawAccountManageActivity manage = Robolectric.buildActivity(WithdrawAccountManageActivity.class, request).setup().get();
        // The password must pass the server check before the account page opens.
        type(manage.passwordFragment.getView(), "135790");
        waitFor(() -> ((CommonViewPager) manage.findViewById(R.id.view_pager)).getCurrentItem() == 1);
        EditText account = manage.findViewById(R.id.wallet__alipay_account);
        EditText retype = manage.findViewById(R.id.wallet__alipay_account_retype);
        ((EditText) manage.findViewById(R.id.wallet__alipay_name)).setText("李四");
        account.setText("lisi@example.com");
        // A retype that differs sets an error on the retype field and does not submit.
        retype.setText("lisi@example.org");
        manage.findViewById(R.id.wallet__confirm).performClick();
        assertEquals("两次输入的账号不一致", retype.getError().toString());
        retype.setText("lisi@example.com");
        manage.findViewById(R.id.wallet__confirm).performClick();
        waitFor(manage::isFinishing);
        assertEquals("lisi@example.com", WalletEndpoints.info.getString("fundAccount"));
        // Hands the manage screen's result back to the withdraw screen, which refreshes the
        // account it shows.
        shadowOf(withdraw).receiveResult(request, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        assertEquals("lisi@example.com", shown(withdraw, R.id.wallet__withdraw_account));
    }
}
