/*
 * Closes the given activity on any click on the view it is attached to, ending that page.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
