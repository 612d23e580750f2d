/*
 * Collects a price offer for a car, with the user's name and phone, and submits it through
 * ClueSubmitPresenter as a lead with clueType 2. The submit button goes to
 * PhoneSubmitClickListener. validateInput reads every field, and the code row is required only
 * while verifyType is 1 and the car's dataSource is 17, the same test that shows that row. When
 * the server confirms the phone in onPhoneVerified, the name and phone are saved and submitClue
 * runs. SendCodeClickListener handles the send-code view, and startCountDown runs the wait.
 * Results arrive through the ClueSubmitView and AuthenticatePhoneNumberView callbacks.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.callalin.android.core.utils.NumberUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.api.AuthenticatePhoneNumberApi;
import cn.callalin.drunkremind.android.lib.data.api.ClueSubmitApi;
import cn.callalin.drunkremind.android.lib.detail.contract.AuthenticatePhoneNumberView;
import cn.callalin.drunkremind.android.lib.detail.contract.ClueSubmitView;
import cn.callalin.drunkremind.android.lib.detail.presenter.AuthenticatePhoneNumberPresenter;
import cn.callalin.drunkremind.android.lib.detail.presenter.ClueSubmitPresenter;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.model.ClueAddModel;
import cn.callalin.drunkremind.android.ui.ClueRetryManager;
import cn.callalin.drunkremind.android.ui.UserCityManager;
import cn.callalin.drunkremind.android.utils.PhoneUtils;
import cn.callalin.drunkremind.android.utils.UserInfoUtils;

/**
 * "砍价": the user's price for a car (below its price) as a lead; a merchant car (dataSource 17)
 * needs the phone checked by SMS first.
 */
public class PriceOfferFragment extends BaseFragment implements ClueSubmitView, AuthenticatePhoneNumberView {
    CarInfo carInfo;
    /**
     * Starts at 1. Together with dataSource 17, it decides whether the SMS code row is shown and
     * required.
     */
    int verifyType = 1;
    /**
     * Set only in onPhoneVerified, and true only when the server answered Boolean.TRUE.
     */
    boolean phoneVerified;
    /**
     * These start as empty strings rather than null. validateInput and validatePhone refresh them
     * from the fields.
     */
    String name = "";
    String phone = "";
    String verificationCode = "";
    EditText priceEdit;
    TextView sendCodeView;
    TextView countDownView;
    ClueSubmitPresenter submitPresenter;
    AuthenticatePhoneNumberPresenter authPresenter;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    /**
     * Created on the first startCountDown call and reused afterwards.
     */
    private CountDownTimer countDownTimer;
    /**
     * The model from the last submitClue call, kept so a failed submit can be handed to the retry
     * store.
     */
    private ClueAddModel model;

    public static PriceOfferFragment newInstance(CarInfo carInfo) {
        PriceOfferFragment fragment = new PriceOfferFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_info", carInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        carInfo = bundle.getParcelable("car_info");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.optimus__price_offer_fragment, container, false);
        priceEdit = view.findViewById(R.id.tv_depreciate_money);
        nameEdit = view.findViewById(R.id.et_name);
        phoneEdit = view.findViewById(R.id.et_phone);
        codeEdit = view.findViewById(R.id.et_verification_code);
        sendCodeView = view.findViewById(R.id.tv_verification_code);
        countDownView = view.findViewById(R.id.tv_count_down);
        ((TextView) view.findViewById(R.id.tv_car_description)).setText(carInfo.getDisplayShortName() + " " + carInfo.modelName + " " + carInfo.getOnSalePrice(2));
        // Uses the same condition that validateInput checks, so a hidden code row is never
        // required.
        view.findViewById(R.id.rl_input_verification_code).setVisibility(verifyType == 1 && carInfo.dataSource == 17 ? View.VISIBLE : View.GONE);
        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        sendCodeView.setOnClickListener(new SendCodeClickListener(this));
        view.findViewById(R.id.tv_submit).setOnClickListener(new PhoneSubmitClickListener(this));
        return view;
    }

    @Override
    protected void initData() {
        submitPresenter = new ClueSubmitPresenter(new ClueSubmitApi());
        // Both presenters attach this fragment, so every callback of each contract comes back
        // here.
        submitPresenter.attachView(this);
        authPresenter = new AuthenticatePhoneNumberPresenter(new AuthenticatePhoneNumberApi());
        authPresenter.attachView(this);
        // Prefills name and phone from stored user info after the views exist.
        UserInfoUtils.fillUserInfo(getActivity(), nameEdit, phoneEdit);
    }

    /**
     * Can be called on its own or through validateInput. It stores the trimmed phone even when it
     * returns false.
     */
    boolean validatePhone() {
        phone = phoneEdit.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的电话号码");
            return false;
        }
        return true;
    }

    /**
     * Checks run in this order: offer, name, phone, then the code. The first failure shows one
     * toast and stops. An offer that parses to 0 or less fails, so "0" is rejected before the name
     * is read.
     */
    boolean validateInput() {
        name = nameEdit.getText().toString().trim();
        verificationCode = codeEdit.getText().toString().trim();
        if (NumberUtils.parseDouble(priceEdit.getText().toString()) <= 0) {
            ToastUtils.showToast("请输入您的出价");
            return false;
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入您的姓名");
            return false;
        }
        if (!validatePhone()) {
            return false;
        }
        // The code is only checked for presence here; whether it is correct is left to the
        // verification call.
        if (verifyType == 1 && carInfo.dataSource == 17 && TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showToast("请输入验证码!");
            return false;
        }
        return true;
    }

    /**
     * 60000 ms in steps of 1000 ms gives 60 ticks. The same timer object is started again on later
     * calls.
     */
    void startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = new VerifyCountDownTimer(this, 60000L, 1000L);
        }
        countDownTimer.start();
    }

    /**
     * Builds and sends the lead at once, unlike InquiryDialog, which leaves sending to its click
     * path. Unlike that lead, this one sets offerPrice and no series or model ids. For example, an
     * entry of "12.5" becomes 12.5f. Each call uses a new UUID order id.
     */
    void submitClue() {
        model = new ClueAddModel();
        model.userName = name;
        model.userPhone = phone;
        model.orderId = java.util.UUID.randomUUID().toString();
        model.productId = carInfo.id;
        model.productNumber = carInfo.carNo;
        model.productSource = carInfo.dataSource;
        model.productPrice = carInfo.price == null ? null : carInfo.price.intValue();
        model.offerPrice = (float) NumberUtils.parseDouble(priceEdit.getText().toString());
        model.userSelectedCity = UserCityManager.getInstance().getUserCityCode();
        model.clueType = 2;
        model.clientCreateTime = System.currentTimeMillis();
        submitPresenter.submit(model);
    }

    @Override
    public void onClueSubmitResult(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            ToastUtils.showToast("出价已提交，卖家会尽快联系您");
            // A successful offer closes the whole host activity, not just this fragment.
            // requireActivity throws if the fragment is already detached.
            requireActivity().finish();
        } else {
            onClueSubmitError(0, null);
        }
    }

    @Override
    public void onClueSubmitError(int code, String message) {
        ToastUtils.showToast("提交失败");
        // Saves the model from the last submitClue call for a later retry. It is null if that
        // method never ran.
        ClueRetryManager.getInstance().saveFailedClue(model);
    }

    @Override
    public void onClueSubmitNetworkError(String message) {
        onClueSubmitError(0, message);
    }

    @Override
    public void onGetCodeSuccess(Boolean sent) {
    }

    @Override
    public void onGetCodeError(int code, String message) {
        ToastUtils.showToast("获取验证码失败!");
    }

    @Override
    public void onGetCodeNetworkError(String message) {
        ToastUtils.showToast("获取验证码失败,请检查网络!");
    }

    @Override
    public void onPhoneVerified(Boolean verified) {
        // A null or false reply counts as not verified.
        phoneVerified = Boolean.TRUE.equals(verified);
        if (phoneVerified) {
            // The name saved here is the one read by the last validateInput call, so validation
            // has to run before verification.
            UserInfoUtils.saveUserInfo(getActivity(), name, phone);
            submitClue();
        } else {
            ToastUtils.showToast("验证手机号失败!");
        }
    }

    @Override
    public void onVerifyPhoneFail(int code, String message) {
        ToastUtils.showToast("验证手机号失败!");
    }

    @Override
    public void onVerifyPhoneNetworkError(String message) {
        ToastUtils.showToast("验证手机号失败,请检查网络!");
    }

    @Override
    public String getStatName() {
        // Label returned for this screen.
        return "砍价";
    }
}
