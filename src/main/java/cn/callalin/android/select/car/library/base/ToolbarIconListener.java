/*
 * Sends a toolbar icon tap to the activity's onBackPressed, so it behaves like the back key.
 */
package cn.callalin.android.select.car.library.base;

import android.view.View;

class ToolbarIconListener implements View.OnClickListener {
    final AscBaseActivity activity;

    ToolbarIconListener(AscBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
