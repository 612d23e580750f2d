/*
 * Shows one car's summary (current time, photo, name and year, registration date with mileage,
 * price) above a form that submits a sales lead for that car. newInstance packs the CarInfo and
 * QueryConfig into arguments that restoreArguments reads back, createContentView binds the views
 * and click listeners, and initData fills the views and creates both presenters, so presenter
 * calls depend on initData having run. validateInput and validatePhone copy the form text into the
 * name, phone and verificationCode fields, which submitClue and buildClueModel then read.
 * Presenter callbacks report code requests, phone checks and submissions: onPhoneVerified leads
 * into submitClue, failed submissions hand the last built model to ClueRetryManager, and code or
 * verification failures reset the countdown UI through showVerifyError.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.optimus.lib.image.ImageLoaderHelper;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.base.BaseFragment;
import cn.callalin.drunkremind.android.lib.data.api.AuthenticatePhoneNumberApi;
import cn.callalin.drunkremind.android.lib.data.api.ClueSubmitApi;
import cn.callalin.drunkremind.android.lib.detail.contract.AuthenticatePhoneNumberView;
import cn.callalin.drunkremind.android.lib.detail.contract.ClueSubmitView;
import cn.callalin.drunkremind.android.lib.detail.presenter.AuthenticatePhoneNumberPresenter;
import cn.callalin.drunkremind.android.lib.detail.presenter.ClueSubmitPresenter;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;
import cn.callalin.drunkremind.android.lib.utils.AgreementHelper;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.model.ClueAddModel;
import cn.callalin.drunkremind.android.ui.UserCityManager;
import cn.callalin.drunkremind.android.ui.ClueRetryManager;
import cn.callalin.drunkremind.android.utils.DateFormatter;
import cn.callalin.drunkremind.android.utils.EntranceUtils;
import cn.callalin.drunkremind.android.utils.PhoneUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.drunkremind.android.utils.UserInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Implements both presenter view contracts, so this one fragment receives the lead-submission
 * callbacks and the phone-verification callbacks.
 */
public class CarOwnerNewsFragment extends BaseFragment
        implements ClueSubmitView, AuthenticatePhoneNumberView {
    private TextView newsTimeView, carDescriptionView, carUseTimeView, priceView, conservationTimeView;
    private ImageView carPhotoView;
    private LinearLayout inputNameLayout;
    private RelativeLayout verificationCodeLayout;
    private EditText nameEdit;
    private EditText verificationCodeEdit;
    /**
     * Left package-private so listener and timer classes in this package can read and drive these
     * views and values.
     */
    EditText phoneEdit;
    private TextView submitView;
    TextView sendCodeView;
    TextView countDownView;
    private TextView agreementView;
    /**
     * Empty until validateInput or validatePhone copies the form text in; buildClueModel reads
     * these values, so validation has to come first.
     */
    private String name = "";
    String phone = "";
    private String verificationCode = "";
    /**
     * Created on the first startCountDown call and reused afterwards; showVerifyError and
     * onDestroyView cancel it.
     */
    private CountDownTimer countDownTimer;
    CarInfo carInfo;
    /**
     * Holds the model from the last submitClue call, so the error callbacks can hand that same
     * object to ClueRetryManager; it stays null until submitClue has run.
     */
    private ClueAddModel model;
    private ClueSubmitPresenter clueSubmitPresenter;
    AuthenticatePhoneNumberPresenter authPresenter;
    QueryConfig queryConfig;

    /**
     * 校验电话号
     *
     * @return 电话号是否合法.
     */
    final boolean validatePhone() {
        // The text is stored in phone before it is checked, so a caller that goes on after true
        // uses exactly the number that passed.
        phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码!");
            return false;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的电话号码!");
            return false;
        }
        return true;
    }

    /**
     * Maps carInfo and the validated name and phone into one lead. A null series or model id
     * becomes -1, a null price stays null, and carCityCode is set only when carInfo.city is
     * present.
     */
    private ClueAddModel buildClueModel() {
        ClueAddModel clueAddModel = new ClueAddModel();
        clueAddModel.userName = name;
        clueAddModel.userPhone = phone;
        // Each call generates a new random order id, so two builds for the same car never share
        // one.
        clueAddModel.orderId = java.util.UUID.randomUUID().toString();
        clueAddModel.seriesId = carInfo.series == null ? -1L : carInfo.series.longValue();
        clueAddModel.modelId = carInfo.model == null ? -1L : carInfo.model.longValue();
        clueAddModel.productId = carInfo.id;
        clueAddModel.productNumber = carInfo.carNo;
        clueAddModel.productSource = carInfo.dataSource;
        // For example, a price of 158000.9 gives a productPrice of 158000, and a null price leaves
        // productPrice null.
        Double carPrice = carInfo.price;
        // 价格只保留整数部分
        Integer priceInt = carPrice == null ? null : carPrice.intValue();
        clueAddModel.productPrice = priceInt;
        clueAddModel.userSelectedCity = UserCityManager.getInstance().getUserCityCode();
        // The city is turned into text by string concatenation, e.g. a city value of 110000
        // becomes "110000"; when it is null, carCityCode is left unset.
        if (carInfo.city != null) {
            clueAddModel.carCityCode = carInfo.city + "";
        }
        // Fixed lead type and submit point for this screen; the entrance page id and name are read
        // from EntranceUtils at build time.
        clueAddModel.clueType = 1;
        clueAddModel.submitPoint = 108;
        clueAddModel.entrancePageId = EntranceUtils.getEntrancePageId();
        clueAddModel.entrancePageName = EntranceUtils.getEntrancePageName();
        clueAddModel.clientCreateTime = System.currentTimeMillis();
        return clueAddModel;
    }

    /**
     * Reads all three fields, then checks them in order: the code for dataSource 17 or the name
     * for any other source, then whether the phone is empty, then the phone format. The first
     * failure shows a toast and returns false.
     */
    final boolean validateInput() {
        name = nameEdit.getText().toString();
        verificationCode = verificationCodeEdit.getText().toString();
        phone = phoneEdit.getText().toString();

        if (carInfo.dataSource == 17) {
            // 获取验证码模式
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showToast("请输入验证码!");
                return false;
            }

            // For dataSource 17 the name is optional: an empty name is replaced with the
            // optimus__car_consumer string, so the lead still carries a name.
            name = StringUtils.isEmpty(name) ? getResources().getString(R.string.optimus__car_consumer) : name;
        } else {
            if (StringUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入您的姓名");
                return false;
            }
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入您的手机号");
            return false;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的电话号码");
            return false;
        }
        return true;
    }

    /**
     * 开始倒计时.
     */
    final void startCountDown() {
        // A countdown of 60000 ms with one tick every 1000 ms, built once and started again on
        // later calls.
        if (countDownTimer == null) {
            countDownTimer = new ResendCountDownTimer(this, 60000L, 1000L);
        }
        countDownTimer.start();
    }

    /**
     * Uses the fields that validateInput filled. It saves name and phone through UserInfoUtils,
     * builds a fresh model into the model field and submits it; replies arrive through the
     * ClueSubmitView callbacks below.
     */
    final void submitClue() {
        // Called before buildClueModel, which reads the entrance page id and name from
        // EntranceUtils.
        EntranceUtils.recordEntrance(2, EntranceUtils.EntranceNode.车辆详情);
        UserInfoUtils.saveUserInfo(getActivity(), name, phone);
        model = buildClueModel();
        clueSubmitPresenter.submit(model);
    }

    /**
     * Shared by the code-request and verification failures: it shows the message, stops the
     * countdown and swaps the countdown label back to the send-code label, so the user can ask for
     * a code again.
     */
    private void showVerifyError(String errMsg) {
        ToastUtils.showToast(errMsg);
        countDownTimer.cancel();
        countDownView.setVisibility(View.GONE);
        sendCodeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVerifyPhoneFail(int code, String message) {
        showVerifyError("验证手机号失败!");
    }

    @Override
    public void onVerifyPhoneNetworkError(String message) {
        showVerifyError("验证手机号失败,请检查网络!");
    }

    @Override
    public void onGetCodeNetworkError(String message) {
        showVerifyError("获取验证码失败,请检查网络!");
    }

    @Override
    protected void initData() {
        // Both time labels show the current clock time, e.g. 14:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String timeStr = format.format(date);
        newsTimeView.setText(timeStr);
        conservationTimeView.setText(timeStr);
        ImageLoaderHelper.display(carPhotoView, carInfo.image.big);
        // The name is followed by "2019款 " when year is set, then modelName; without a year, two
        // spaces separate the name and the model.
        carDescriptionView.setText(carInfo.getDisplayShortName() + " " +
                (carInfo.year != null ? carInfo.year + "款 " : " ") + carInfo.modelName);
        // If DateFormatter returns text such as "2018年05月", the two replacements turn it into
        // "2018-05".
        String useTimeStr = DateFormatter.format(carInfo.boardTime);
        String reUseTimeStr = useTimeStr.replace("年", "-");
        String standUseTimeStr = reUseTimeStr.replace("月", "");
        String distance = carInfo.getDisplayedMileage();
        carUseTimeView.setText(standUseTimeStr + "  |  " + distance);
        // Strips the 万 unit from the sale price text, e.g. "12.50万" becomes "12.50".
        priceView.setText(carInfo.getOnSalePrice(2).replace("万", ""));
        // The presenters are created here, not in createContentView; the click listeners and
        // callbacks depend on them after this point.
        clueSubmitPresenter = new ClueSubmitPresenter(new ClueSubmitApi());
        clueSubmitPresenter.attachView(this);
        authPresenter = new AuthenticatePhoneNumberPresenter(new AuthenticatePhoneNumberApi());
        authPresenter.attachView(this);
        // Prefills the phone from saved info; fillUserInfo at the end then fills the name and
        // phone fields from saved info as well.
        phoneEdit.setText(UserInfoUtils.getSavedPhone(getActivity()));
        // 适配界面
        inputNameLayout.setVisibility(View.VISIBLE);
        // The code row shows only for merchant cars (dataSource 17), which need a code.
        verificationCodeLayout.setVisibility(carInfo.dataSource == 17 ? View.VISIBLE : View.GONE);
        AgreementHelper.setup(agreementView);
        UserInfoUtils.fillUserInfo(getActivity(), nameEdit, phoneEdit);
    }

    /**
     * Both error callbacks log, show a toast and pass the last submitted model to
     * ClueRetryManager.
     */
    @Override
    public void onClueSubmitError(int code, String message) {
        LogUtils.d("optimus", "线索提交失败 onClueSubmitError");
        ToastUtils.showToast("提交失败");
        ClueRetryManager.getInstance().saveFailedClue(model);
    }

    @Override
    public void onClueSubmitNetworkError(String message) {
        LogUtils.d("optimus", "线索提交失败 onClueSubmitError");
        ToastUtils.showToast("提交失败");
        ClueRetryManager.getInstance().saveFailedClue(model);
    }

    /**
     * The keys used here must match the keys restoreArguments reads.
     */
    public static CarOwnerNewsFragment newInstance(CarInfo detailResponse, QueryConfig queryConfig) {
        CarOwnerNewsFragment priceResultFragment = new CarOwnerNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_car_owners_info", detailResponse);
        bundle.putSerializable("query_config", queryConfig);
        priceResultFragment.setArguments(bundle);
        return priceResultFragment;
    }

    @Override
    public void onGetCodeSuccess(Boolean aBoolean) {
        // Only a non-null true is logged; false or null changes nothing, and the countdown keeps
        // running.
        if (aBoolean != null && aBoolean) {
            LogUtils.d("optimus", "获取手机验证码成功!");
        }
    }

    @Override
    public void onClueSubmitResult(Boolean aBoolean) {
        // A null or false result is handled like an error: toast, then the model goes to
        // ClueRetryManager.
        if (aBoolean != null && aBoolean) {
            LogUtils.d("optimus", "线索提交成功 onClueSubmitSuccess");
            ToastUtils.showToast("提交成功！");
        } else {
            ToastUtils.showToast("线索提交失败！请检查您的网络连接状态！");
            ClueRetryManager.getInstance().saveFailedClue(model);
        }
    }

    @Override
    public void onPhoneVerified(Boolean aBoolean) {
        // A true result goes straight on to submitClue with the values already stored by
        // validation; any other result only shows a toast.
        if (aBoolean != null && aBoolean) {
            submitClue();
        } else {
            ToastUtils.showToast("线索提交失败!");
        }
    }

    @Override
    public void onGetCodeError(int code, String str) {
        showVerifyError("获取验证码失败!");
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        // initData dereferences carInfo and carInfo.image, so the arguments must carry a CarInfo
        // under this key.
        carInfo = bundle.getParcelable("extra_car_owners_info");
        queryConfig = (QueryConfig) bundle.getSerializable("query_config");
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View lv = inflater.inflate(R.layout.optimus_car_owner_news_fragment, container, false);
        newsTimeView = (TextView) lv.findViewById(R.id.tv_news_time);
        carPhotoView = (ImageView) lv.findViewById(R.id.iv_car_photo);
        carDescriptionView = (TextView) lv.findViewById(R.id.tv_car_description);
        carUseTimeView = (TextView) lv.findViewById(R.id.tv_car_usetime);
        priceView = (TextView) lv.findViewById(R.id.tv_price);
        conservationTimeView = (TextView) lv.findViewById(R.id.tv_conservation_time);
        inputNameLayout = (LinearLayout) lv.findViewById(R.id.ll_input_name);
        verificationCodeLayout = (RelativeLayout) lv.findViewById(R.id.rl_input_verification_code);
        verificationCodeEdit = (EditText) lv.findViewById(R.id.et_verification_code);
        nameEdit = (EditText) lv.findViewById(R.id.et_name);
        phoneEdit = (EditText) lv.findViewById(R.id.et_phone);
        submitView = (TextView) lv.findViewById(R.id.tv_submit);
        sendCodeView = (TextView) lv.findViewById(R.id.tv_verification_code);
        countDownView = (TextView) lv.findViewById(R.id.tv_count_down);
        agreementView = (TextView) lv.findViewById(R.id.tv_agreement);
        // The submit view goes through NextStepClickListener and the send-code view through
        // ResendClickListener, and both receive this fragment.
        submitView.setOnClickListener(new NextStepClickListener(this));
        sendCodeView.setOnClickListener(new ResendClickListener(this));
        return lv;
    }

    @Override
    public String getStatName() {
        return "询价车主";
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops further ticks from touching views that are being torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

}
