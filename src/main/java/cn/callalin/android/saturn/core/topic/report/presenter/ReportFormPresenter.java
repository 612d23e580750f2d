/*
 * Builds the report's first form page as a vertical stack of label/value rows and keeps a
 * ReportItemsFormModel in step with it. Row clicks go to listener objects built with this
 * presenter, while showDatePicker and showBuyCarReasonPicker open the time and reason dialogs.
 * checkNextEnable hands the model to the ModelSaver, then dispatches an EnableChangeEvent carrying
 * isComplete() through TopicDataManager.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.topic.report.ReportPicker;
import cn.callalin.android.saturn.core.topic.report.model.ReportItemsFormModel;
import cn.callalin.android.saturn.module.main.event.TopicDataManager;

/**
 * The first page of a car pickup report: the car, the city, when it was bought, its price and
 * why. The form is kept with each change; "next" is open once every item has a value.
 */
public class ReportFormPresenter {
    /**
     * The fixed choices of the reason dialog; their order sets the order of the checkboxes and of
     * a confirmed selection.
     */
    static final List<String> REASONS = Arrays.asList("外观", "空间", "动力", "油耗", "价格", "品牌", "配置", "口碑");

    /** A line of the form: its label and its value. */
    public static class FormItemView extends LinearLayout {
        /**
         * An EditText for typed rows, otherwise a read-only TextView that the presenter fills.
         */
        private final TextView inputView;

        FormItemView(Context context, String label, boolean editable) {
            super(context);
            setPadding(0, 24, 0, 24);
            TextView labelView = new TextView(context);
            labelView.setText(label);
            // The label is fixed at 220 px wide, and -2 is WRAP_CONTENT for its height.
            addView(labelView, new LayoutParams(220, -2));
            inputView = editable ? new EditText(context) : new TextView(context);
            inputView.setHint(editable ? "请输入" : "请选择");
            // Width 0 with weight 1 lets the input take the rest of the row.
            addView(inputView, new LayoutParams(0, -2, 1));
        }

        public TextView getInputView() {
            return inputView;
        }
    }

    public interface ModelSaver {
        void save(ReportItemsFormModel model);
    }

    final ReportItemsFormModel model;
    final FormItemView carView;
    final FormItemView cityView;
    final FormItemView buyCarTimeView;
    final FormItemView priceView;
    final FormItemView reasonView;
    final ReportPicker carPicker;
    final ReportPicker cityPicker;
    /**
     * Shows the price with exactly two decimals: 12.5 becomes "12.50" and 8 becomes "8.00".
     */
    final DecimalFormat priceFormat = new DecimalFormat("0.00");
    private final LinearLayout view;
    private final ModelSaver saver;

    public ReportFormPresenter(Context context, ReportItemsFormModel model, ModelSaver saver) {
        this.model = model;
        this.saver = saver;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding(32, 16, 32, 16);
        // Lets the container itself take focus, which is how clearFocus pulls focus off the price
        // EditText.
        view.setFocusableInTouchMode(true);
        carView = item(context, "车型", false, new ClearFocusClickListener(this));
        cityView = item(context, "购车城市", false, new NavClickListener(this));
        buyCarTimeView = item(context, "购车时间", false, new SubmitClickListener(this));
        // Attached before the saved time is set below, so the constructor's setText already runs
        // checkNextEnable once: the model is saved and the initial enable state is dispatched.
        buyCarTimeView.getInputView().addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                checkNextEnable();
            }
        });
        priceView = item(context, "裸车价(万)", true, null);
        // Allows only digits with an optional decimal point.
        priceView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        priceView.getInputView().addTextChangedListener(new PriceTextWatcher(this));
        priceView.getInputView().setOnFocusChangeListener(new FocusLossListener(this));
        reasonView = item(context, "购车理由", false, new ValidateClickListener(this));
        carPicker = ReportPicker.car(new CarSelectCallback(this));
        cityPicker = ReportPicker.city(new CitySelectCallback(this));
        carView.getInputView().setText(model.getCarName());
        cityView.getInputView().setText(model.getCityName());
        buyCarTimeView.getInputView().setText(formatDate(model.getBuyCarTime()));
        // A price of 0 or less counts as unset and leaves the hint showing.
        if (model.getBuyCarPrice() > 0) {
            priceView.getInputView().setText(priceFormat.format(model.getBuyCarPrice()));
        }
        showBuyCarReason(model);
    }

    /**
     * Adds rows in call order, so construction order is the on-screen order. The listener goes on
     * both the row and its input view so a tap anywhere on the row reaches it; a null listener, as
     * for the price row, leaves taps to the EditText.
     */
    private FormItemView item(Context context, String label, boolean editable, View.OnClickListener listener) {
        FormItemView item = new FormItemView(context, label, editable);
        if (listener != null) {
            item.setOnClickListener(listener);
            item.getInputView().setOnClickListener(listener);
        }
        view.addView(item);
        return item;
    }

    public View getView() {
        return view;
    }

    /** Every item has a value. */
    public boolean isComplete() {
        // Each check matches how that value is unset: car id, time and price must be above 0, the
        // city code non-empty and at least one reason chosen. For example, everything filled but a
        // price of 0 gives false.
        return model.getCarId() > 0 && StringUtils.isNotEmpty(model.getCityCode()) && model.getBuyCarTime() > 0
                && model.getBuyCarPrice() > 0 && !model.getBuyCarReason().isEmpty();
    }

    void checkNextEnable() {
        // Saving comes first, so the model is stored before the event announces its completeness.
        saveModel(model);
        TopicDataManager.getInstance().dispatch(new ReportTitleBarPresenter.NextActionListener.EnableChangeEvent(isComplete()));
    }

    void saveModel(ReportItemsFormModel model) {
        saver.save(model);
    }

    void clearFocus() {
        // Moving focus to the container takes it away from whichever row held it.
        view.requestFocus();
    }

    /** "" for no time. */
    String formatDate(long time) {
        // Formats in the device's default time zone and locale; a time of 0 or less gives an empty
        // string, which leaves the hint showing.
        return time <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    void showDatePicker(ReportItemsFormModel model) {
        // Starts on today when no time is stored, otherwise on the stored day; Calendar.MONTH is
        // zero-based, as DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        if (model.getBuyCarTime() > 0) {
            c.setTimeInMillis(model.getBuyCarTime());
        }
        new DatePickerDialog(view.getContext(), new BuyCarTimeListener(this, model), c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH)).show();
    }

    void showBuyCarReason(ReportItemsFormModel model) {
        // Chosen reasons are joined with "、", so two reasons a and b show as "a、b".
        reasonView.getInputView().setText(StringUtils.join(model.getBuyCarReason(), "、"));
    }

    void showBuyCarReasonPicker(ReportItemsFormModel model) {
        // Ticks start from the model's current reasons; a model reason not in REASONS has no box.
        final boolean[] checked = new boolean[REASONS.size()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = model.getBuyCarReason().contains(REASONS.get(i));
        }
        // Each tick writes straight into checked. The array is local, so closing the dialog
        // without confirming leaves the model as it was.
        new AlertDialog.Builder(view.getContext()).setTitle("购车理由")
                .setMultiChoiceItems(REASONS.toArray(new String[0]), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (d, w) -> {
                    // Collects in REASONS order, not tick order: with boxes 4 and then 0 ticked
                    // the list is [REASONS[0], REASONS[4]]. A model reason outside REASONS is
                    // dropped here.
                    List<String> selected = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            selected.add(REASONS.get(i));
                        }
                    }
                    // The selection is handed to BuyCarReasonCallback together with the same
                    // model.
                    new BuyCarReasonCallback(this, model).onSelected(selected);
                }).show();
    }
}
