/*
 * Click listener that closes the ComputerSelectSubjectActivity it was built with; the clicked view
 * is not used.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class ComputerCloseListener implements View.OnClickListener {
    final ComputerSelectSubjectActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    ComputerCloseListener(ComputerSelectSubjectActivity activity) {
        this.activity = activity;
    }
}
