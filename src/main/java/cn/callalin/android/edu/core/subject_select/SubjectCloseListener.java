/*
 * Click listener that closes the SelectSubjectActivity it holds, ignoring the clicked view.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class SubjectCloseListener implements View.OnClickListener {
    final SelectSubjectActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    SubjectCloseListener(SelectSubjectActivity activity) {
        this.activity = activity;
    }
}
