/*
 * Reads its Mode from the arguments set by create() and puts the mode's title above the pad.
 * PasswordViewListener and PasswordKeyboardListener connect the pad to passwordView, and
 * submitPassword takes each entered password. Verify modes show the host's loading dialog and send
 * the password to the server through PasswordVerifyCallback. SET_PASSWORD keeps the first entry in
 * firstPassword until the second one is compared. The host must implement
 * FragmentInteractionListener, or attaching throws.
 */
package cn.callalin.android.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import support.ui.framework.core.base.fragment.BaseFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.activity.WalletBaseActivity;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.view.NumberKeyboardView;
import cn.callalin.android.wallet.view.PasswordView;

/**
 * The 6-digit transaction password on the number pad. The VERIFY modes check it with the server
 * and report PASSWORD_VERIFIED; SET_PASSWORD asks for a new one twice and reports PASSWORD_SET.
 */
public class PasswordFragment extends BaseFragment {

    /**
     * Every mode except SET_PASSWORD is sent to the server; the title shows above the pad until
     * replaced.
     */
    public enum Mode {
        VERIFY_IN_WITHDRAW("请输入交易密码，确认提现"),
        VERIFY_IN_MODIFY_WITHDRAW_ACCOUNT("请输入交易密码，以验证身份"),
        VERIFY_IN_MODIFY_PASSWORD("请输入原交易密码"),
        VERIFY_IN_MODIFY_PHONE("请输入交易密码，以验证身份"),
        SET_PASSWORD("请设置6位数字交易密码");

        final String title;

        Mode(String title) {
            this.title = title;
        }
    }

    FragmentInteractionListener mListener;
    /**
     * Package-visible, so FindPasswordClickListener can clear it through PasswordVerifyCallback.
     */
    PasswordView passwordView;
    private TextView titleView;
    private Mode mode;
    /**
     * Null while waiting for a first SET_PASSWORD entry, and set back to null after the second
     * one, so each pair starts fresh.
     */
    private String firstPassword;

    public static PasswordFragment create(Mode mode) {
        PasswordFragment fragment = new PasswordFragment();
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wallet__fragment_password;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive events, rather than later on submit.
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Needs the arguments from create(); a fragment built any other way has none, and
        // getArguments() returns null here.
        mode = (Mode) getArguments().getSerializable("mode");
        titleView = findViewById(R.id.title);
        titleView.setText(mode.title);
        passwordView = findViewById(R.id.wallet__password);
        passwordView.setPasswordInputListener(new PasswordViewListener(this));
        ((NumberKeyboardView) findViewById(R.id.wallet__keyboard)).setNumberKeyboardListener(new PasswordKeyboardListener(this));
    }

    void submitPassword(String password) {
        // The loading dialog appears only when the host is a WalletBaseActivity; the request is
        // sent either way.
        if (mode != Mode.SET_PASSWORD) {
            if (getActivity() instanceof WalletBaseActivity) {
                ((WalletBaseActivity) getActivity()).showLoading("正在验证...");
            }
            RequestExecutor.execute(new PasswordVerifyCallback(this, password));
        } else if (firstPassword == null) {
            firstPassword = password;
            titleView.setText("请再次输入交易密码");
            passwordView.clearPassword();
        } else {
            // Example: 123456 then 123465 gives the mismatch toast and starts over; 123456 twice
            // reports PASSWORD_SET with PASSWORD 123456.
            boolean same = firstPassword.equals(password);
            // Reset before the result is acted on, so both a match and a mismatch go back to
            // waiting for a first entry.
            firstPassword = null;
            titleView.setText(mode.title);
            passwordView.clearPassword();
            if (!same) {
                ToastUtils.showToast("两次输入的密码不一致，请重新设置");
                return;
            }
            // Only a matching second entry reaches the host, under the PASSWORD key.
            Bundle bundle = new Bundle();
            bundle.putString("PASSWORD", password);
            mListener.onInteraction(Event.PASSWORD_SET, bundle);
        }
    }

    @Override
    public String getStatName() {
        return "交易密码";
    }
}
