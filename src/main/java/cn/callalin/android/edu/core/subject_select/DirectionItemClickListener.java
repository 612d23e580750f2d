/*
 * Click listener bound to one row of the direction adapter. It passes that row's position to the
 * activity's performItemClick, which holds the selection logic.
 */
package cn.callalin.android.edu.core.subject_select;

import android.view.View;

final class DirectionItemClickListener implements View.OnClickListener {
    final EduSelectDirectionActivity.DirectionAdapter adapter;
    final int position;

    @Override
    public final void onClick(View it) {
        this.adapter.activity.performItemClick(this.position);
    }

    DirectionItemClickListener(EduSelectDirectionActivity.DirectionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
