/*
 * Shows a dialog about one car, built from the car and inquiry config restored from its arguments.
 * When the config asks for a phone inquiry, the dialog offers a call; otherwise it collects a name
 * and phone as a lead. In the form case the submit click goes to ClueSubmitClickListener.
 * validateInput fills name and phone, and buildClueModel then reads them, so the two must run in
 * that order. The presenter created with the dialog reports back through the ClueSubmitView
 * callbacks. On success SubmitSuccessRunnable runs and the dialog closes; on any failure the built
 * model is handed to ClueRetryManager.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.drunkremind.android.lib.base.BaseDialogFragment;
import cn.callalin.drunkremind.android.lib.common.PhoneCallHelper;
import cn.callalin.drunkremind.android.lib.data.api.ClueSubmitApi;
import cn.callalin.drunkremind.android.lib.detail.contract.ClueSubmitView;
import cn.callalin.drunkremind.android.lib.detail.presenter.ClueSubmitPresenter;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;
import cn.callalin.drunkremind.android.model.CarInfo;
import cn.callalin.drunkremind.android.model.ClueAddModel;
import cn.callalin.drunkremind.android.ui.ClueRetryManager;
import cn.callalin.drunkremind.android.ui.UserCityManager;
import cn.callalin.drunkremind.android.utils.EntranceUtils;
import cn.callalin.drunkremind.android.utils.PhoneUtils;
import cn.callalin.drunkremind.android.utils.UserInfoUtils;

/**
 * "咨询" for a car: name and phone as a lead, or a call when the inquiry is by phone (type 3).
 */
public class InquiryDialog extends BaseDialogFragment implements ClueSubmitView {
    CarInfo carInfo;
    QueryConfig config;
    /**
     * Empty until validateInput runs; buildClueModel copies these into the lead.
     */
    String name;
    String phone;
    EditText nameEdit;
    EditText phoneEdit;
    ClueSubmitPresenter clueSubmitPresenter;
    /**
     * The model from the last buildClueModel call. onClueSubmitError passes it to the retry store,
     * so it is still null if an error arrives before any model was built.
     */
    private ClueAddModel model;

    /**
     * Stores the car as a Parcelable and the config as a Serializable under the keys that
     * restoreArguments reads back. config may be null.
     */
    public static InquiryDialog newInstance(CarInfo carInfo, QueryConfig config) {
        InquiryDialog dialog = new InquiryDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_info", carInfo);
        bundle.putSerializable("query_config", config);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void restoreArguments(Bundle bundle) {
        carInfo = bundle.getParcelable("car_info");
        // The cast is needed because getSerializable returns Serializable. A missing config comes
        // back null, and onCreateDialog handles that by showing the form.
        config = (QueryConfig) bundle.getSerializable("query_config");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new presenter is attached on every build, so submit results reach this dialog
        // instance.
        clueSubmitPresenter = new ClueSubmitPresenter(new ClueSubmitApi());
        clueSubmitPresenter.attachView(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(carInfo.getDisplayShortName() + " " + carInfo.getOnSalePrice(2));
        // All three conditions must hold for the call branch. A null config, another inquiry type
        // or an empty phone all fall through to the lead form.
        if (config != null && config.getInquiryType() == 3 && !TextUtils.isEmpty(config.getPhone())) {
            return builder.setMessage("拨打电话 " + config.getPhone())
                    .setPositiveButton("拨打", (d, w) -> PhoneCallHelper.callPhone(carInfo, config.getPhone(), true, 0, 16)).create();
        }
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(getActivity());
        nameEdit.setHint("您的姓名");
        phoneEdit = new EditText(getActivity());
        phoneEdit.setHint("您的手机号");
        form.addView(nameEdit);
        form.addView(phoneEdit);
        // Prefills the fields from stored user info before the dialog is first shown.
        UserInfoUtils.fillUserInfo(getActivity(), nameEdit, phoneEdit);
        AlertDialog dialog = builder.setView(form).setPositiveButton("提交", null).create();
        // getButton returns null until the dialog is shown, so the listener is set in
        // OnShowListener. Replacing the button's own listener stops AlertDialog from dismissing on
        // click, which keeps the form open when validation fails.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClueSubmitClickListener(this)));
        return dialog;
    }

    /**
     * Checks the name first, then the phone, and shows one toast for the first failure. For
     * example, a name of only spaces trims to "" and fails before the phone is looked at. Both
     * fields are stored even when the check fails.
     */
    boolean validateInput() {
        name = nameEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.showToast("请输入您的姓名");
            return false;
        }
        if (!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.showToast("请输入正确的电话号码");
            return false;
        }
        return true;
    }

    /**
     * Each call makes a fresh model with a new random UUID order id, so two builds never share an
     * order. A null series or model id becomes -1L. A null price stays null; otherwise intValue
     * drops the fraction. The car city is turned into a string by concatenation.
     */
    ClueAddModel buildClueModel() {
        model = new ClueAddModel();
        model.userName = name;
        model.userPhone = phone;
        model.orderId = java.util.UUID.randomUUID().toString();
        model.productId = carInfo.id;
        model.productNumber = carInfo.carNo;
        model.productSource = carInfo.dataSource;
        model.seriesId = carInfo.series == null ? -1L : carInfo.series;
        model.modelId = carInfo.model == null ? -1L : carInfo.model;
        model.productPrice = carInfo.price == null ? null : carInfo.price.intValue();
        model.userSelectedCity = UserCityManager.getInstance().getUserCityCode();
        model.carCityCode = carInfo.city == null ? null : carInfo.city + "";
        model.clueType = 1;
        model.submitPoint = 16;
        model.entrancePageId = EntranceUtils.getEntrancePageId();
        model.entrancePageName = EntranceUtils.getEntrancePageName();
        model.clientCreateTime = System.currentTimeMillis();
        return model;
    }

    @Override
    public void onClueSubmitResult(Boolean success) {
        // Only Boolean.TRUE counts as success. A false or null reply takes the error path, which
        // toasts and saves the model for retry.
        if (Boolean.TRUE.equals(success)) {
            new SubmitSuccessRunnable(this).run();
            dismissAllowingStateLoss();
        } else {
            onClueSubmitError(0, null);
        }
    }

    @Override
    public void onClueSubmitError(int code, String message) {
        ToastUtils.showToast("提交失败");
        ClueRetryManager.getInstance().saveFailedClue(model);
    }

    @Override
    public void onClueSubmitNetworkError(String message) {
        // Network failures are handled exactly like API errors.
        onClueSubmitError(0, message);
    }
}
