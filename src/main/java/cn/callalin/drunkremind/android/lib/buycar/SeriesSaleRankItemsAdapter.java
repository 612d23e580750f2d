/*
 * Binds a best-selling series to a chip labelled with its 1-based rank, so position 0 shows "1 "
 * followed by the series name.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.View;
import android.widget.TextView;

import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.model.entity.SeriesSaleRankEntity;

class SeriesSaleRankItemsAdapter implements HorizontalElementView.Adapter<SeriesSaleRankEntity> {
    SeriesSaleRankItemsAdapter(SeriesSaleRankBinder.SeriesSaleRankViewHolder holder) {
    }

    @Override
    public void bindItem(View view, SeriesSaleRankEntity item, int position) {
        ((TextView) view.findViewById(R.id.quick_select_tv)).setText((position + 1) + " " + item.getSeriesName());
        // Hidden on every chip, unlike the label chips, which hide it once per group of four.
        view.findViewById(R.id.right_divider).setVisibility(View.INVISIBLE);
    }
}
