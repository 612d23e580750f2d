/*
 * Binds the find-car entry in a multi-type RecyclerView list: onCreateViewHolder inflates its
 * layout, and onBindViewHolder sets a click listener on the container view.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.model.entity.FindCarItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 找车
 */
public class FindCarItemBinder extends ItemViewBinder<FindCarItem, FindCarItemBinder.FindCarViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull FindCarViewHolder holder, @NonNull final FindCarItem item) {
        // setOnClickListener replaces any listener left from an earlier bind of a recycled holder,
        // so a holder carries only one listener.
        holder.container.setOnClickListener(new FindCarClickListener(this));
    }

    /**
     * Looks its views up once, when the holder is created, so binding does not search the layout
     * again.
     */
    static class FindCarViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private ImageView ivFindCar;

        FindCarViewHolder(@NonNull View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.view_container);
            this.ivFindCar = (ImageView) itemView.findViewById(R.id.iv_find_car);
        }
    }

    @NonNull
    @Override
    protected FindCarViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FindCarViewHolder(inflater.inflate(R.layout.optimus__buy_car_list_find_car_binder_view, parent, false));
    }
}
