/*
 * Handles the purchase date chosen in a date dialog. A day after today is rejected and the dialog
 * opens again. Any other day is stored in the model as epoch milliseconds and shown, formatted by
 * the presenter, in the purchase-time field.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.core.topic.report.model.ReportItemsFormModel;

import java.util.Calendar;

class BuyCarTimeListener implements DatePickerDialog.OnDateSetListener {
    final ReportFormPresenter presenter;
    final ReportItemsFormModel model;

    BuyCarTimeListener(ReportFormPresenter presenter, ReportItemsFormModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Clearing drops the current time of day, so cal is midnight of the picked day. The month
        // from the picker is zero-based, as Calendar.MONTH expects.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);

        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Current is built the same way at midnight today, so the comparison is by day only.
        // Picking today gives an equal value, which is not after, so it is accepted; picking
        // tomorrow is rejected.
        current.clear();
        current.set(Calendar.YEAR, today.get(Calendar.YEAR));
        current.set(Calendar.MONTH, today.get(Calendar.MONTH));
        current.set(Calendar.DAY_OF_MONTH, today.get(Calendar.DAY_OF_MONTH));

        if (cal.after(current)) {
            ToastUtils.showToast("不能选择未来的时间");
            // Reopening the picker lets the user choose again, and the model keeps its previous
            // time.
            presenter.showDatePicker(model);
        } else {
            model.setBuyCarTime(cal.getTimeInMillis());
            presenter.buyCarTimeView.getInputView().setText(presenter.formatDate(model.getBuyCarTime()));
        }
    }
}
