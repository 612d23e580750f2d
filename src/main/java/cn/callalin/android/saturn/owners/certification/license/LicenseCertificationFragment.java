/*
 * Builds the certification form in code and, once the view exists, loads the certified cars on a
 * background executor. The cars are shown in a child CarCertificationDetailFragment only when
 * there are any. The plate comes either from an input dialog or from a licence photo whose parsed
 * data arrives as a local broadcast. The dates come from date pickers whose listener classes
 * receive this fragment. Submitting validates the fields and sends them off the UI thread; on
 * error ERROR_HELD_BY_OTHER it offers an appeal that resubmits with a reason, and submitting
 * blocks a second request while one is running.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.callalin.takepicture.TakeLicenseActivity;
import com.callalin.takepicture.api.ParseLicenseData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.config.BaseFragment;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.utils.ErrorReporter;
import cn.callalin.android.saturn.core.utils.ExceptionUtils;
import cn.callalin.android.saturn.owners.certification.api.CertificationApi;
import cn.callalin.android.saturn.owners.certification.mvp.view.CarLicenseView;
import cn.callalin.android.saturn.owners.certification.view.InputDialog;
import cn.callalin.android.saturn.sdk.model.CarVerifyListJsonData;

/**
 * Car certification: the cars certified so far with the owners' privileges, and the form for a
 * new one: the licence photo (its plate read from it), the plate, the register and licence dates.
 * A car another owner holds may be appealed.
 */
public class LicenseCertificationFragment extends BaseFragment {
    /**
     * The server error code that, on a first submission only, opens the appeal dialog instead of
     * showing a toast.
     */
    static final int ERROR_HELD_BY_OTHER = 60201;
    final Calendar calendar = Calendar.getInstance();
    TextView carLicenseDateView;
    TextView registerDateView;
    TextView carNoView;
    /**
     * These are the values submit sends. submit refuses to send while any of them is empty.
     */
    String carLicenseDate;
    String registerDate;
    String carNo;
    private CarLicenseView licenseView;
    private FrameLayout detailContainer;
    /**
     * Set before a request starts, and cleared on both the success and failure paths.
     */
    private boolean submitting;

    /**
     * Receives the licence photo's parsed data. Only a non-empty plate is applied, to both the
     * field and the licence view.
     */
    private final BroadcastReceiver licenseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ParseLicenseData data = (ParseLicenseData) intent.getSerializableExtra("KEY_TAKE_LICENSE_PARSED_DATA");
            if (data != null && StringUtils.isNotEmpty(data.getCarno())) {
                applyInputResult(data.getCarno());
                licenseView.showLicense(data.getCarno());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        ScrollView scroll = new ScrollView(context);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(form);
        // A generated id lets the child fragment manager find the detail fragment in this
        // container. The container stays hidden until there are cars to show.
        detailContainer = new FrameLayout(context);
        detailContainer.setId(View.generateViewId());
        detailContainer.setVisibility(View.GONE);
        form.addView(detailContainer, new LinearLayout.LayoutParams(-1, 720));
        licenseView = new CarLicenseView(context);
        licenseView.setCallback(new LicenseViewCallbackAdapter(this));
        form.addView(licenseView);
        carNoView = row(form, "车牌号");
        // The dialog opens with the current plate, which may be null before any entry.
        carNoView.setOnClickListener(v -> InputDialog.show(getActivity(), "车牌号", carNo, new InputResultListener(this)));
        registerDateView = row(form, "注册日期");
        registerDateView.setOnClickListener(v -> pickDate(new RegisterDateSetListener(this)));
        carLicenseDateView = row(form, "发证日期");
        carLicenseDateView.setOnClickListener(v -> pickDate(new CarLicenseDateSetListener(this)));
        Button submit = new Button(context);
        submit.setText("提交认证");
        // A plain submit passes no reason, so a refusal can still lead to the appeal dialog.
        submit.setOnClickListener(v -> submit(null));
        form.addView(submit);
        return scroll;
    }

    /**
     * Adds a label and value row to the form and returns the value view, which shows a hint until
     * it is set.
     */
    private TextView row(LinearLayout form, String name) {
        LinearLayout row = new LinearLayout(form.getContext());
        row.setPadding(32, 28, 32, 28);
        TextView label = new TextView(form.getContext());
        label.setText(name);
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1));
        TextView value = new TextView(form.getContext());
        value.setHint("请选择");
        row.addView(value);
        form.addView(row);
        return value;
    }

    private void pickDate(DatePickerDialog.OnDateSetListener listener) {
        // Pickers always open on today's date, not on a date already chosen.
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(getActivity(), listener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver is registered here and unregistered in onDestroyView, so it lives exactly
        // as long as the view.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(licenseReceiver, new IntentFilter("ACTION_TAKE_LICENSE_FINISH"));
        loadVerifiedCars();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(licenseReceiver);
        super.onDestroyView();
    }

    private void loadVerifiedCars() {
        CallalinConfig.execute(() -> {
            try {
                final List<CarVerifyListJsonData> cars = new CertificationApi().list();
                ToastUtils.post(() -> showVerifiedCars(cars));
            } catch (Exception e) {
                ErrorReporter.e(e);
            }
        });
    }

    private void showVerifiedCars(List<CarVerifyListJsonData> cars) {
        // The result may arrive after the fragment is detached; isAdded stops that case. An empty
        // list leaves the container hidden.
        if (!isAdded() || CollectionUtils.isEmpty(cars)) {
            return;
        }
        // Reuses the fragment already in the container, for example when a successful submission
        // reloads the list, so only one is added.
        CarCertificationDetailFragment detail = (CarCertificationDetailFragment) getChildFragmentManager().findFragmentById(detailContainer.getId());
        if (detail == null) {
            detail = new CarCertificationDetailFragment();
            // commitNow attaches the fragment synchronously, before updateVerifiedCars is called
            // on it.
            getChildFragmentManager().beginTransaction().replace(detailContainer.getId(), detail).commitNow();
        }
        detailContainer.setVisibility(View.VISIBLE);
        detail.updateVerifiedCars(cars);
    }

    String formatDate(long time) {
        // Pattern yyyy-MM-dd, with month and day zero-padded. The time zone is the device default;
        // the locale affects only the format symbols.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    void applyInputResult(String content) {
        // The field and the view are set together, so the plate shown is the plate submitted.
        carNo = content;
        carNoView.setText(content);
    }

    void handleLicenseAction() {
        // This fragment reads parsed licence data only through licenseReceiver; it has no
        // onActivityResult of its own.
        TakeLicenseActivity.launchForResult(getActivity(), "saturn-license", "saturn");
    }

    void confirmReason(String reason) {
        // Resubmits the same fields with the appeal text. Because the reason is now non-null, a
        // second refusal only shows a toast.
        submit(reason);
    }

    private void submit(final String reason) {
        // Validation runs before the busy check, so a tap with an empty field still shows its hint
        // while a request is running.
        if (StringUtils.isEmpty(carNo)) {
            ToastUtils.showToast("请填写车牌号");
            return;
        }
        if (StringUtils.isEmpty(registerDate) || StringUtils.isEmpty(carLicenseDate)) {
            ToastUtils.showToast("请选择注册日期和发证日期");
            return;
        }
        if (submitting) {
            return;
        }
        // Set before execute, so a quick second tap returns early instead of sending twice.
        submitting = true;
        CallalinConfig.execute(() -> {
            try {
                new CertificationApi().submit(carNo, registerDate, carLicenseDate, reason);
                ToastUtils.post(() -> {
                    submitting = false;
                    ToastUtils.showToast("提交成功，请等待审核");
                    // On success the list reloads, so the new record can appear in the detail
                    // pager.
                    loadVerifiedCars();
                });
            } catch (final Exception e) {
                ToastUtils.post(() -> {
                    submitting = false;
                    // The appeal dialog opens only for this error code, on a first try with a null
                    // reason, and while the fragment is attached. Any other failure, including the
                    // same error after an appeal, is shown as text.
                    if (e instanceof ApiException && ((ApiException) e).getErrorCode() == ERROR_HELD_BY_OTHER && reason == null && isAdded()) {
                        // The dialog shows the server's error text, which the appeal button's
                        // listener also receives.
                        new AlertDialog.Builder(getActivity()).setMessage(e.getMessage())
                                .setPositiveButton("申诉", new ReasonDialogClickListener(this, e.getMessage()))
                                .setNegativeButton("取消", new ConfirmDialogClickListener(this)).show();
                    } else {
                        ToastUtils.showToast(ExceptionUtils.describe(e));
                    }
                });
            }
        });
    }

    @Override
    public String getStatName() {
        return "车辆认证";
    }
}
