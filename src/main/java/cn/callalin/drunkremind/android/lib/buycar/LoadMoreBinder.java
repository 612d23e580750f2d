/*
 * Shows a LoadMoreItem's state as a centred text row and wires retry only for the failed state.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.DimenUtils;
import cn.callalin.drunkremind.android.lib.model.entity.LoadMoreItem;
import me.drakeet.multitype.ItemViewBinder;

/**
 * The last row of a paged list; a failed page loads again on tap.
 */
public class LoadMoreBinder extends ItemViewBinder<LoadMoreItem, RecyclerView.ViewHolder> {
    /**
     * Run when the row is tapped in the failed state.
     */
    private final Runnable retry;

    public LoadMoreBinder(Runnable retry) {
        this.retry = retry;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, DimenUtils.dip2px(12), 0, DimenUtils.dip2px(12));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, text height.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull LoadMoreItem item) {
        // getState indexes this array: 0 pull up, 1 loading, 2 no more, 3 failed. Any other value
        // throws ArrayIndexOutOfBoundsException.
        String[] texts = {"上拉加载更多", "加载中…", "没有更多了", "加载失败，点击重试"};
        ((TextView) holder.itemView).setText(texts[item.getState()]);
        // Cleared for other states, so a recycled row that had failed no longer retries.
        holder.itemView.setOnClickListener(item.getState() == 3 ? v -> retry.run() : null);
    }
}
