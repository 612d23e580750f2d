/*
 * Once the fragment reports a parsed licence, sets RESULT_OK with that data on the activity it was
 * given and finishes that activity.
 */
package com.callalin.takepicture;

import android.app.Activity;
import android.content.Intent;

import com.callalin.takepicture.api.ParseLicenseData;

/**
 * Hands the parsed licence back to the screen that launched TakeLicenseActivity.
 */
class TakeLicenseParseCallback implements TakeLicenseFragment.ParseCallback {
    final Activity activity;

    TakeLicenseParseCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onLicenseParsed(ParseLicenseData data) {
        // The caller reads the Serializable ParseLicenseData back from this extra key.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("KEY_TAKE_LICENSE_PARSED_DATA", data));
        activity.finish();
    }
}
