/*
 * Uses its Mode to set up the phone field. CREATE and BOUND_PHONE prefill it from the cached
 * WalletInfo, NEW_PHONE leaves it empty, and only BOUND_PHONE disables it. Both buttons share
 * onClick, which checks the phone first. The send button then requests a code through
 * SendCodeCallback. The confirm button needs a non-blank code and then reports the phone and code
 * to the host, which must implement FragmentInteractionListener.
 */
package cn.callalin.android.wallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import support.ui.framework.core.base.fragment.BaseFragment;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.wallet.R;
import cn.callalin.android.wallet.WalletManager;
import cn.callalin.android.wallet.fragment.interaction.Event;
import cn.callalin.android.wallet.fragment.interaction.FragmentInteractionListener;
import cn.callalin.android.wallet.model.WalletInfo;
import cn.callalin.android.wallet.request.ApiCallback;
import cn.callalin.android.wallet.request.RequestExecutor;
import cn.callalin.android.wallet.request.WalletApi;

/**
 * A phone and the code the server sends to it; confirming reports PHONE_VERIFIED. The server
 * checks the code with the request the host makes next.
 */
public class VerifyPhoneFragment extends BaseFragment implements View.OnClickListener {

    public enum Mode {
        /** The wallet's phone, which may be changed. */
        CREATE,
        /** The bound phone, fixed. */
        BOUND_PHONE,
        /** A new phone. */
        NEW_PHONE
    }

    private FragmentInteractionListener mListener;
    private EditText phoneView;
    private EditText codeView;
    private View sendButton;
    private View confirmButton;

    public static VerifyPhoneFragment create(Mode mode) {
        VerifyPhoneFragment fragment = new VerifyPhoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.wallet__fragment_verify_phone;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host cannot receive PHONE_VERIFIED.
        if (context instanceof FragmentInteractionListener) {
            mListener = (FragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        phoneView = findViewById(R.id.wallet__phone);
        codeView = findViewById(R.id.wallet__code);
        sendButton = findViewById(R.id.wallet__send_code);
        confirmButton = findViewById(R.id.wallet__confirm);
        // Needs the arguments from create(); without them getArguments() returns null and this
        // line fails.
        Mode mode = (Mode) getArguments().getSerializable("mode");
        WalletInfo walletInfo = WalletManager.getWalletInfo();
        // With no cached wallet the field stays empty, even in BOUND_PHONE mode where it is also
        // disabled.
        if (mode != Mode.NEW_PHONE && walletInfo != null) {
            phoneView.setText(walletInfo.getPhone());
        }
        // CREATE and NEW_PHONE leave the field editable; only the bound phone is fixed.
        phoneView.setEnabled(mode != Mode.BOUND_PHONE);
        sendButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so spaces around the number do not fail the pattern.
        final String phone = phoneView.getText().toString().trim();
        // Accepts exactly 11 digits starting with 1: 12345678901 passes, while 1234567890 (ten
        // digits) and 22345678901 fail. It runs before either button's branch, so a bad phone
        // blocks sending and confirming alike.
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtils.showToast("请输入正确的手机号");
        } else if (v == sendButton) {
            RequestExecutor.execute(new SendCodeCallback(phone));
        } else if (codeView.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast("请输入验证码");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("PHONE", phone);
            // Only blankness was checked, so any non-blank trimmed text is passed on as CODE.
            bundle.putString("CODE", codeView.getText().toString().trim());
            mListener.onInteraction(Event.PHONE_VERIFIED, bundle);
        }
    }

    @Override
    public String getStatName() {
        return "验证手机号";
    }

    /**
     * Being static, it holds only the phone and no reference to the fragment.
     */
    static class SendCodeCallback extends ApiCallback<Void> {
        final String phone;

        SendCodeCallback(String phone) {
            this.phone = phone;
        }

        @Override
        public Void request() throws Exception {
            new WalletApi().sendCode(phone);
            return null;
        }

        @Override
        public void onSuccess(Void result) {
            // The toast names the number the code went to.
            ToastUtils.showToast("验证码已发送至" + phone);
        }
    }
}
