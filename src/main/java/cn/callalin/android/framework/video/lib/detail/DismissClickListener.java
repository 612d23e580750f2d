/*
 * Click handler that sets the holder's dismiss view to GONE, removing it from layout, whichever
 * view was clicked.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final VideoDetailBinder.DetailViewHolder holder;

    DismissClickListener(VideoDetailBinder.DetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.dismissView.setVisibility(View.GONE);
    }

}
