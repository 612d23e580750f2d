/*
 * Dialog that verifies a phone number with a requested code: asking for a code starts a 60-second
 * resend countdown, and submitting sends phone and code to AuthenticatePhoneNumberPresenter, whose
 * results come back through the view callbacks here. Small listener classes in this package read
 * the dialog's package-private fields (phone, authCode, the edit texts, presenter, handler) to
 * validate, move focus and submit. A background CountdownRunnable posts ticks to CountdownHandler
 * on the main thread, and countdownCancelled stops it. On success, or on closing unless
 * notPopOtherDialog is set, dismissWithRecommend may open a car recommendation dialog before
 * dismissing.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.callalin.android.core.api.view.ApiView;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseDialogFragment;
import cn.callalin.drunkremind.android.lib.data.api.AuthenticatePhoneNumberApi;
import cn.callalin.drunkremind.android.lib.detail.presenter.AuthenticatePhoneNumberPresenter;
import cn.callalin.drunkremind.android.lib.detail.contract.AuthenticatePhoneNumberView;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.utils.PhoneUtils;
import cn.callalin.android.core.utils.ToastUtils;

import com.sina.weibo.sdk.utils.LogUtil;

import java.lang.ref.WeakReference;

public class AuthenticatePhoneDialog extends BaseDialogFragment implements ApiView, AuthenticatePhoneNumberView {
    AuthenticatePhoneNumberPresenter authPresenter;
    String authCode;
    EditText authCodeEdit;
    private Button authButton;
    private View loadingView;
    private ImageView closeView;
    private CarInfo carInfo;
    private int clueType;
    private DismissListener dismissListener;
    /**
     * Created in onCreateView on the main thread, so its messages and the view updates they cause
     * run there.
     */
    CountdownHandler countdownHandler;
    InputMethodManager inputMethodManager;
    /**
     * When true, closing only dismisses the dialog and no recommendation dialog follows.
     */
    boolean notPopOtherDialog;
    String phone;
    EditText phoneEdit;
    private TextView sendCodeView;
    private TextView countDownView;
    /**
     * Shared with the countdown thread: true means no countdown should be ticking;
     * CountdownRunnable clears it on start and showResendButton sets it.
     */
    boolean countdownCancelled;

    public interface DismissListener {
        void onDismissed();
    }

    class CountdownHandler extends Handler {
        /**
         * Weak so a pending message does not keep the activity alive; a cleared reference just
         * drops the tick.
         */
        private final WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = this.activityRef.get();
            boolean isDestroy = AuthenticatePhoneDialog.this.isDestroyed();
            // Only what 0 is acted on, which is the default what of the messages CountdownRunnable
            // obtains; ticks arriving after the activity is gone or the dialog is destroyed are
            // ignored.
            if (activity != null && !isDestroy && msg.what == 0) {
                // arg1 0 is the last tick: the countdown label hides and the send-code link
                // returns.
                if (msg.arg1 == 0) {
                    AuthenticatePhoneDialog.this.countDownView.setVisibility(View.GONE);
                    AuthenticatePhoneDialog.this.sendCodeView.setVisibility(View.VISIBLE);
                    return;
                }
                // Other values show the seconds left, e.g. arg1 42 gives 42s 后重发.
                AuthenticatePhoneDialog.this.countDownView.setText(msg.arg1 + "s 后重发");
                AuthenticatePhoneDialog.this.sendCodeView.setVisibility(View.GONE);
                AuthenticatePhoneDialog.this.countDownView.setVisibility(View.VISIBLE);
            }
        }
    }

    public AuthenticatePhoneDialog() {
        this.phone = "";
        this.authCode = "";
        // Starts true so no countdown counts as running before the first code request.
        this.countdownCancelled = true;
    }

    final void startCountdown() {
        new Thread(new CountdownRunnable(this)).start();
    }

    private void showResendButton() {
        // Setting the flag makes a running CountdownRunnable return before its next tick, while
        // the link is shown at once.
        this.countdownCancelled = true;
        this.countDownView.setVisibility(View.GONE);
        this.sendCodeView.setVisibility(View.VISIBLE);
    }

    private boolean checkAuthCode() {
        // Stores the raw text into authCode even when empty; only emptiness is checked, not
        // format.
        this.authCode = this.authCodeEdit.getText().toString();
        if (!TextUtils.isEmpty(this.authCode)) {
            return true;
        }
        ToastUtils.showToast("请输入验证码!");
        return false;
    }

    final boolean validateAuthInput() {
        // Phone is checked first, so a bad phone shows its own toast and the code is neither read
        // nor checked.
        if (!validatePhone()) {
            return false;
        }
        return checkAuthCode();
    }

    final boolean validatePhone() {
        // Stores the typed text into phone before checking, so callers can pass this.phone
        // afterwards; empty input gets its own message before the PhoneUtils format check.
        this.phone = this.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(this.phone)) {
            ToastUtils.showToast("请输入手机号码!");
            return false;
        } else if (PhoneUtils.isValidPhone(this.phone)) {
            return true;
        } else {
            ToastUtils.showToast("请输入正确的电话号码!");
            return false;
        }
    }

    final void dismissWithRecommend() {
        // The recommendation is skipped when notPopOtherDialog is set, the activity is missing or
        // finishing, or there is no car info; in every case the dialog is still dismissed at the
        // end.
        if (!(this.notPopOtherDialog || getActivity() == null || getActivity().isFinishing() || this.carInfo == null)) {
            try {
                // Hides the keyboard from the focused view's window, flag 2 being HIDE_NOT_ALWAYS;
                // a missing activity, focus or token skips it and any exception is only logged.
                if (this.inputMethodManager.isActive() && !(getActivity() == null || getActivity().getCurrentFocus() == null || getActivity().getCurrentFocus().getWindowToken() == null)) {
                    this.inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
                }
            } catch (Exception e) {
                LogUtils.e("Exception", e);
            }
            if (this.countdownHandler != null) {
                // Drops queued countdown ticks so none update views of a dialog that is being
                // replaced.
                this.countdownHandler.removeCallbacksAndMessages(null);
            }
            CarRecommendDialog.newInstance(this.carInfo, 2).show(getActivity().getSupportFragmentManager(), null);
        }
        dismiss();
    }

    @Override
    public void onVerifyPhoneFail(int errorCode, String msg) {
        ToastUtils.showToast("验证手机号失败！");
        LogUtil.d("optimus", "验证手机号失败! onAuthenticatePhoneNumberError");
        // Verification failure stops the countdown and shows the send-code link so a new code can
        // be requested.
        showResendButton();
    }

    @Override
    public void onVerifyPhoneNetworkError(String msg) {
        ToastUtils.showToast("验证手机号失败！请检查网络！");
        LogUtil.d("optimus", "验证手机号失败! onAuthenticatePhoneNumberNetError");
        showResendButton();
    }

    @Override
    public void onGetCodeNetworkError(String msg) {
        // Code request failures only toast and log; a running countdown keeps going.
        ToastUtils.showToast("获取验证码失败！请检查网络！");
        LogUtil.d("optimus", "获取验证码失败! onGetPhoneNumberAuthCodeNetError");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window becomes full screen width, wrap-content height (-2) and centered (17 is
        // Gravity.CENTER), with a transparent background.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = -2;
        params.gravity = 17;
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is STYLE_NO_TITLE, combined with the library's full-screen dialog theme.
        setStyle(1, R.style.optimus__full_screen_dialog_fragment);
        // Fetched here so the focus listeners, dismissWithRecommend and onDestroy can use it; the
        // string is Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.optimus__authenticate_phone_number_dialog_fragment, container, false);
        this.phoneEdit = (EditText) layout.findViewById(R.id.et_phone);
        this.authCodeEdit = (EditText) layout.findViewById(R.id.et_auth_code);
        this.authButton = (Button) layout.findViewById(R.id.btn_auth);
        this.closeView = (ImageView) layout.findViewById(R.id.iv_close);
        this.loadingView = layout.findViewById(R.id.fl_loading);
        this.sendCodeView = (TextView) layout.findViewById(R.id.tv_send_auth_code);
        this.countDownView = (TextView) layout.findViewById(R.id.tv_count_down);
        // Prefills the phone passed in the arguments, or empty when none was given.
        this.phoneEdit.setText(this.phone);
        this.closeView.setOnClickListener(new CloseClickListener(this));
        this.phoneEdit.setOnClickListener(new PhoneFocusClickListener(this));
        this.authCodeEdit.setOnClickListener(new AuthCodeFocusClickListener(this));
        this.sendCodeView.setOnClickListener(new SendAuthCodeClickListener(this));
        this.authButton.setOnClickListener(new AuthButtonClickListener(this));
        // Handler and presenter are created with the view; attachView routes the presenter's
        // callbacks to the methods of this dialog.
        this.countdownHandler = new CountdownHandler(getActivity());
        this.authPresenter = new AuthenticatePhoneNumberPresenter(new AuthenticatePhoneNumberApi());
        this.authPresenter.attachView(this);
        getDialog().setOnKeyListener(new DialogKeyListener(this));
        return layout;
    }

    @Override
    public void onDestroy() {
        try {
            if (this.inputMethodManager.isActive() && !(getActivity() == null || getActivity().getCurrentFocus() == null || getActivity().getCurrentFocus().getWindowToken() == null)) {
                this.inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 2);
            }
        } catch (Exception e) {
            LogUtils.e("Exception", e);
        }
        // Clears pending ticks before teardown; the handler's isDestroyed check covers ticks
        // posted later.
        if (this.countdownHandler != null) {
            this.countdownHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is told after the base dismissal handling, whatever closed the dialog.
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
    }

    @Override
    public void onGetCodeSuccess(Boolean isRightPhoneNumber) {
        // Null counts as failure; either way only a log line is written and the UI is unchanged.
        if (isRightPhoneNumber == null || !isRightPhoneNumber.booleanValue()) {
            LogUtil.d("optimus", "获取手机验证码失败! onGetPhoneNumberAuthCodeError");
            return;
        }
        LogUtil.d("optimus", "获取手机验证码成功! onGetPhoneNumberAuthCodeError");
    }

    @Override
    public void onPhoneVerified(Boolean isValidateSuccess) {
        // Success toasts and goes through dismissWithRecommend; false or null only toasts, leaving
        // the dialog open and any countdown running.
        if (isValidateSuccess != null && isValidateSuccess.booleanValue()) {
            ToastUtils.showToast("验证手机号成功！");
            LogUtil.d("optimus", "验证手机号成功! onAuthenticatePhoneNumberError");
            dismissWithRecommend();
        } else if (isValidateSuccess == null || !isValidateSuccess.booleanValue()) {
            ToastUtils.showToast("验证手机号失败！");
            LogUtil.d("optimus", "验证手机号失败! onAuthenticatePhoneNumberError");
        }
    }

    @Override
    public void onGetCodeError(int errorCode, String msg) {
        ToastUtils.showToast("获取验证码失败！");
        LogUtil.d("optimus", "获取手机验证码失败! onGetPhoneNumberAuthCodeError");
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        // Defaults when keys are absent: phone empty, clueType 1, notPopOtherDialog false.
        this.carInfo = (CarInfo) bundle.getParcelable("recommend_car_info");
        this.phone = bundle.getString("auth_phone", "");
        this.clueType = bundle.getInt("clue_submit_type", 1);
        this.notPopOtherDialog = bundle.getBoolean("not_pop_other_dialog");
    }

    /**
     * Does not set not_pop_other_dialog, so such a dialog may show the recommendation on close.
     */
    public static AuthenticatePhoneDialog newInstance(String phone, CarInfo carInfo, int clueType) {
        Bundle bundle = new Bundle();
        bundle.putString("auth_phone", phone);
        bundle.putParcelable("recommend_car_info", carInfo);
        bundle.putInt("clue_submit_type", clueType);
        AuthenticatePhoneDialog dialog = new AuthenticatePhoneDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same arguments as newInstance plus the flag that suppresses the recommendation dialog.
     */
    public static AuthenticatePhoneDialog newInstanceNoPop(String phone, CarInfo carInfo, int clueType, boolean notPopOtherDialog) {
        Bundle bundle = new Bundle();
        bundle.putString("auth_phone", phone);
        bundle.putParcelable("recommend_car_info", carInfo);
        bundle.putInt("clue_submit_type", clueType);
        bundle.putBoolean("not_pop_other_dialog", notPopOtherDialog);
        AuthenticatePhoneDialog dialog = new AuthenticatePhoneDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * May be set after show, since it is read only when the dialog is dismissed.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
