/*
 * Click handler that sets the holder's hint view to GONE, removing it from layout, whichever view
 * was clicked.
 */
package cn.callalin.android.framework.video.lib.detail;

import android.view.View;

class HideHintClickListener implements View.OnClickListener {

    final VideoDetailBinder.DetailViewHolder holder;

    HideHintClickListener(VideoDetailBinder.DetailViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.hintView.setVisibility(View.GONE);
    }

}
