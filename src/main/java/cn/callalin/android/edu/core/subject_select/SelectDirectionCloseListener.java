package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class SelectDirectionCloseListener implements View.OnClickListener {
    final SelectDirectionActivity activity;

    @Override
    public final void onClick(View it) {
        // Closes the screen without saving any direction.
        this.activity.finish();
    }

    SelectDirectionCloseListener(SelectDirectionActivity activity) {
        this.activity = activity;
    }
}
