/*
 * Runs the withdraw flow in a two-page pager that cannot be swiped. A WITHDRAW_CONFIRMED event
 * stores the amount and moves to page 1. A later PASSWORD_VERIFIED event stores the password and
 * submits both through WithdrawCallback. The amount must therefore arrive before the password,
 * since submission uses whatever amount was stored by then.
 */
package cn.callalin.android.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.fragment.PasswordFragment;
import cn.callalin.android.wallet.fragment.WithdrawFragment;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.util.PasswordEncryptor;

/**
 * 提现
 *
 */
public class WithdrawActivity extends WalletBaseActivity implements FragmentInteractionListener {

    PasswordFragment passwordFragment;
    WithdrawFragment withdrawFragment;

    /**
     * Kept from the first event so it is still set when the password event arrives; a float field
     * starts at 0 until WITHDRAW_CONFIRMED assigns it.
     */
    private float amount;
    private String password;

    private CommonViewPager viewPager;

    public static void start(Context context) {
        // A plain startActivity call, so unlike WithdrawAccountManageActivity no result is sent
        // back to the caller.
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordEncryptor.secure(this);
        passwordFragment = PasswordFragment.create(PasswordFragment.Mode.VERIFY_IN_WITHDRAW);
        withdrawFragment = WithdrawFragment.newInstance();

        viewPager = (CommonViewPager) findViewById(R.id.view_pager);
        // With swiping off, only the setCurrentItem in onInteraction can move to page 1.
        viewPager.setScrollable(false);
        viewPager.setAdapter(new WithdrawPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet__layout_view_pager;
    }

    @Override
    public void onInteraction(Event event, Bundle bundle) {
        switch (event) {
            case WITHDRAW_CONFIRMED:
                // Bundle.getFloat returns 0.0f when AMOUNT is absent.
                amount = bundle.getFloat("AMOUNT");
                viewPager.setCurrentItem(1, true);
                break;
            case PASSWORD_VERIFIED:
                password = bundle.getString("PASSWORD");
                // Submits with the stored amount; if PASSWORD_VERIFIED came before
                // WITHDRAW_CONFIRMED, that amount would still be 0.
                submitWithdraw(amount, password);
                break;
        }
    }

    @Override
    public String getStatName() {
        return "余额提现";
    }

    /**
     * The parameters shadow the fields, and the callback gets these values directly rather than
     * reading them back from the activity.
     */
    private void submitWithdraw(final float amount, String password) {
        showLoading("正在处理...");
        RequestExecutor.execute(new WithdrawCallback(WithdrawActivity.this, amount, password));
    }

}
