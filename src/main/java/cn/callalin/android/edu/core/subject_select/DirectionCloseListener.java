/*
 * Click listener that closes the EduSelectDirectionActivity it holds; the clicked view is ignored.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class DirectionCloseListener implements View.OnClickListener {
    final EduSelectDirectionActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    DirectionCloseListener(EduSelectDirectionActivity activity) {
        this.activity = activity;
    }
}
