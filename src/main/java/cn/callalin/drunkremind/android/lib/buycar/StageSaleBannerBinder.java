/*
 * Builds the instalment banner row in code and gives each bound row a click listener that holds
 * this binder and the holder. buildStageParams is how that listener reaches the list fragment's
 * current filter.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.DimenUtils;
import me.drakeet.multitype.ItemViewBinder;

/**
 * The instalment-sale banner in the car list; it opens the instalment offers for the list's
 * current filter.
 */
public class StageSaleBannerBinder extends ItemViewBinder<StageSaleBannerBinder.Banner, StageSaleBannerBinder.Callback> {
    private final BuyCarListFragment fragment;

    /**
     * Carries no data; its type alone routes the row to this binder.
     */
    public static class Banner {
    }

    static class Callback extends RecyclerView.ViewHolder {
        Callback(View itemView) {
            super(itemView);
        }

        View getView() {
            return itemView;
        }
    }

    StageSaleBannerBinder(BuyCarListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns the fragment's live filter object, not a copy, read at call time. It reflects later
     * filter edits, and changing it changes the list's filter.
     */
    static FilterParam buildStageParams(StageSaleBannerBinder binder) {
        return binder.fragment.filterHolder.filterParam;
    }

    @NonNull
    @Override
    protected Callback onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = DimenUtils.dip2px(12);
        view.setPadding(padding, padding, padding, padding);
        view.setText("分期特卖");
        // Opaque ARGB colours for the background and the text.
        view.setBackgroundColor(0xFFFFF3EF);
        view.setTextColor(0xFFFF4A25);
        return new Callback(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull Callback holder, @NonNull Banner item) {
        // A new listener on each bind ties the click to the holder just bound.
        holder.itemView.setOnClickListener(new StageSaleBannerClickListener(this, holder));
    }
}
