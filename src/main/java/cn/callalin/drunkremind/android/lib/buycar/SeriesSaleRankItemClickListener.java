/*
 * Passes a tap on a sales-rank entry to the binder's item click listener.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;

import java.util.List;

import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.model.entity.SeriesSaleRankEntity;

class SeriesSaleRankItemClickListener implements HorizontalElementView.OnItemClickListener<SeriesSaleRankEntity> {
    final SeriesSaleRankBinder binder;

    SeriesSaleRankItemClickListener(SeriesSaleRankBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onItemSelected(View view, List items, SeriesSaleRankEntity item, int position) {
        // The listener is read from the binder on each tap, so one set later still gets taps; with
        // none set, the tap is ignored. Only the item and its position are passed on.
        if (binder.onItemClickListener != null) {
            binder.onItemClickListener.onItemClick(item, position);
        }
    }
}
