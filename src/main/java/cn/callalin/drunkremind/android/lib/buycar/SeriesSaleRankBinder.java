/*
 * Binds a hot-sales ranking card for a series group. The title is chosen from the group's price
 * bounds, the city name is shown next to it, and the group's entities fill a horizontal element
 * view. Each bind attaches a SeriesSaleRankItemClickListener built on this binder, which holds the
 * listener set through setOnItemClickListener.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.optimus.lib.views.HorizontalElementView;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.model.entity.SeriesSaleRankEntity;

import me.drakeet.multitype.ItemViewBinder;

import java.util.Locale;

/**
 * 车系热销榜
 */
public class SeriesSaleRankBinder extends ItemViewBinder<SeriesSaleRankGroup, SeriesSaleRankBinder.SeriesSaleRankViewHolder> {

    static class SeriesSaleRankViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView cityNameView;
        HorizontalElementView<SeriesSaleRankEntity> itemsView;

        public SeriesSaleRankViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_series_sale_rank_title);
            cityNameView = itemView.findViewById(R.id.tv_series_sale_rank_city);
            itemsView = itemView.findViewById(R.id.hev_series_sale_rank_items);

            // The adapter is set once per holder, when the holder is created.
            itemsView.setAdapter(new SeriesSaleRankItemsAdapter(this));
        }
    }

    interface SeriesSaleRankClickListener {
        void onItemClick(SeriesSaleRankEntity entity, int position);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    SeriesSaleRankClickListener onItemClickListener;

    public void setOnItemClickListener(SeriesSaleRankClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected SeriesSaleRankViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SeriesSaleRankViewHolder(inflater.inflate(R.layout.optimus__series_sale_rank, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SeriesSaleRankViewHolder holder, @NonNull SeriesSaleRankGroup item) {
        // A minimum of 0 or less means no lower bound, and a maximum of 0 or less, or
        // Integer.MAX_VALUE, means no upper bound. For example, min 10 and max 20 give the
        // two-number title; min 30 with max Integer.MAX_VALUE gives the lower-bound title; min 0
        // with max 15 gives the upper-bound title; and both unset fall to the plain title.
        if (item.getMinPrice() > 0 && item.getMaxPrice() > 0 && item.getMaxPrice() != Integer.MAX_VALUE) {
            holder.tvTitle.setText(String.format(Locale.getDefault(), "%1$d-%2$d万热销排行", item.getMinPrice(), item.getMaxPrice()));
        } else if (item.getMinPrice() > 0 && (item.getMaxPrice() <= 0 || item.getMaxPrice() == Integer.MAX_VALUE)) {
            holder.tvTitle.setText(String.format(Locale.getDefault(), "%d万以上热销排行", item.getMinPrice()));
        } else if (item.getMinPrice() <= 0 && item.getMaxPrice() > 0 && item.getMaxPrice() != Integer.MAX_VALUE) {
            holder.tvTitle.setText(String.format(Locale.getDefault(), "%d万以内热销排行", item.getMaxPrice()));
        } else {
            holder.tvTitle.setText("热销排行");
        }
        holder.cityNameView.setText(item.getCityName());
        holder.itemsView.setOnItemClickListener(new SeriesSaleRankItemClickListener(this));
        holder.itemsView.setData(item.getItems());
    }
}
