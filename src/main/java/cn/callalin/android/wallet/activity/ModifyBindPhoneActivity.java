/*
 * Changes the bound phone across two pages of a pager that cannot be swiped. The first page takes
 * the current password, which is checked by the server, and the second page verifies the new
 * phone. PASSWORD_VERIFIED, rather than PASSWORD_SET, stores the password and moves on.
 * PHONE_VERIFIED stores the new phone and code and starts the save with ModifyBindPhoneCallback,
 * which is handed this activity to read them.
 */
package cn.callalin.android.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.fragment.PasswordFragment;
import cn.callalin.android.wallet.fragment.VerifyPhoneFragment;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.util.PasswordEncryptor;

/**
 * 修改绑定手机号
 *
 * The password, checked by the server, then the new phone and its code.
 */
public class ModifyBindPhoneActivity extends WalletBaseActivity implements FragmentInteractionListener {

    PasswordFragment passwordFragment;
    Fragment secondFragment;
    String password;
    String phone;
    String code;
    private CommonViewPager viewPager;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ModifyBindPhoneActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordEncryptor.secure(this);
        passwordFragment = PasswordFragment.create(PasswordFragment.Mode.VERIFY_IN_MODIFY_PHONE);
        secondFragment = VerifyPhoneFragment.create(VerifyPhoneFragment.Mode.NEW_PHONE);
        viewPager = (CommonViewPager) findViewById(R.id.view_pager);
        // Swiping is off, so the new-phone page can be reached only after the password is
        // verified.
        viewPager.setScrollable(false);
        viewPager.setAdapter(new ModifyBindPhonePagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet__layout_view_pager;
    }

    @Override
    public void onInteraction(Event event, Bundle bundle) {
        switch (event) {
            case PASSWORD_VERIFIED:
                // The verified password is kept for the final request, since the second page does
                // not ask for it again.
                password = bundle.getString("PASSWORD");
                viewPager.setCurrentItem(1, true);
                break;
            case PHONE_VERIFIED:
                phone = bundle.getString("PHONE");
                code = bundle.getString("CODE");
                // The loading state is shown before the request starts.
                showLoading("正在保存...");
                RequestExecutor.execute(new ModifyBindPhoneCallback(this));
                break;
        }
    }

    @Override
    public String getStatName() {
        return "修改绑定手机号";
    }
}
