/*
 * Shows a copy of the tags the user may add, one padded TextView with the name per tag, and
 * reports taps by position through OnTagClickListener.
 */
package cn.callalin.android.saturn.app.tag.subscribe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

/**
 * Tags the user may add.
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnTagClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * setTagList replaces the content with a copy, while getTagList returns this list itself.
     */
    private final List<SubscribeModel> tags = new ArrayList<>();
    private OnTagClickListener clickListener;

    public void setOnTagClickListener(OnTagClickListener listener) {
        clickListener = listener;
    }

    public List<SubscribeModel> getTagList() {
        return tags;
    }

    public void setTagList(List<SubscribeModel> list) {
        tags.clear();
        tags.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(tags.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a moved row reports its current place; a row no
            // longer in the adapter reports nothing.
            if (clickListener != null && holder.getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
