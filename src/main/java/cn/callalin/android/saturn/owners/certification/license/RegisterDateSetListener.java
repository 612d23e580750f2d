/*
 * Writes the date picked in a DatePickerDialog into the owning LicenseCertificationFragment as its
 * registration date and shows it. The shared calendar is cleared first, so a leftover time of day
 * or field from an earlier pick cannot change the value that formatDate formats.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class RegisterDateSetListener implements DatePickerDialog.OnDateSetListener {

    final LicenseCertificationFragment owner;

    RegisterDateSetListener(LicenseCertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Without the date view, nothing is stored.
        if (owner.registerDateView != null) {
            owner.calendar.clear();
            owner.calendar.set(Calendar.YEAR, year);
            owner.calendar.set(Calendar.MONTH, monthOfYear);
            owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            owner.registerDate = owner.formatDate(owner.calendar.getTimeInMillis());
            owner.registerDateView.setText(owner.registerDate);
        }
    }
}
