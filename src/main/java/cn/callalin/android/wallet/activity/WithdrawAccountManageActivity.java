/*
 * Runs a two-step flow for changing the withdraw account in a pager that cannot be swiped. The
 * fragments report through onInteraction: PASSWORD_VERIFIED stores the password and moves to page
 * 1, and WITHDRAW_ACCOUNT_CONFIRMED stores the name and account and starts the save request. Both
 * start overloads use startActivityForResult, so callers get the outcome under their own request
 * code.
 */
package cn.callalin.android.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.fragment.PasswordFragment;
import cn.callalin.android.wallet.fragment.WithdrawAccountFragment;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.util.PasswordEncryptor;

/**
 * 提现账户管理
 *
 */
public class WithdrawAccountManageActivity extends WalletBaseActivity implements FragmentInteractionListener {

    /**
     * Package-visible and created in onCreate before the adapter, which is given this activity, is
     * attached.
     */
    PasswordFragment passwordFragment;
    WithdrawAccountFragment withdrawAccountFragment;

    /**
     * Filled by onInteraction as each step finishes: password on page 0, name and account on page 1.
     * They are held here until saveAccount runs.
     */
    String password;
    String name;
    String account;

    private CommonViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PasswordEncryptor.secure runs right after super.onCreate, before any fragment or the
        // pager is set up.
        PasswordEncryptor.secure(this);
        passwordFragment = PasswordFragment.create(PasswordFragment.Mode.VERIFY_IN_MODIFY_WITHDRAW_ACCOUNT);
        withdrawAccountFragment = WithdrawAccountFragment.newInstance();
        viewPager = (CommonViewPager) findViewById(R.id.view_pager);
        // Swiping is off, so page 1 is reached only through the setCurrentItem call after the
        // password is verified.
        viewPager.setScrollable(false);
        viewPager.setAdapter(new WithdrawAccountPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet__layout_view_pager;
    }

    public static void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), WithdrawAccountManageActivity.class), requestCode);
    }

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, WithdrawAccountManageActivity.class), requestCode);
    }

    @Override
    public void onInteraction(Event event, Bundle bundle) {
        switch (event) {
            case PASSWORD_VERIFIED:
                // The bundle keys must match what the fragments put in; for a missing key,
                // getString returns null.
                password = bundle.getString("PASSWORD");
                viewPager.setCurrentItem(1, true);
                break;
            case WITHDRAW_ACCOUNT_CONFIRMED:
                name = bundle.getString("withdraw_account_name");
                account = bundle.getString("withdraw_account");
                // saveAccount runs only after both events, so by then password, name and account
                // have all been stored.
                saveAccount();
                break;
        }
    }

    @Override
    public String getStatName() {
        return "提现账户管理";
    }

    private void saveAccount() {
        // Loading is shown first, then the request runs through RequestExecutor with a callback
        // given this activity.
        showLoading("正在保存...");
        RequestExecutor.execute(new WithdrawAccountCallback(this));
    }

}
