/*
 * Writes the date picked in a DatePickerDialog into the owning LicenseCertificationFragment as its
 * car license date and shows it. The owner's shared calendar is cleared before the fields are set,
 * so no time of day or leftover field from an earlier pick changes the value that formatDate turns
 * into text.
 */
package cn.callalin.android.saturn.owners.certification.license;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class CarLicenseDateSetListener implements DatePickerDialog.OnDateSetListener {

    final LicenseCertificationFragment owner;

    CarLicenseDateSetListener(LicenseCertificationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Without the date view, nothing is stored.
        if (owner.carLicenseDateView != null) {
            owner.calendar.clear();
            owner.calendar.set(Calendar.YEAR, year);
            owner.calendar.set(Calendar.MONTH, monthOfYear);
            owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            owner.carLicenseDate = owner.formatDate(owner.calendar.getTimeInMillis());
            owner.carLicenseDateView.setText(owner.carLicenseDate);
        }
    }
}
