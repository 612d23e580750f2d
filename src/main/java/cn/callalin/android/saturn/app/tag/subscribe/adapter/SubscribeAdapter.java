/*
 * Holds its own copy of the user's subscribed tags and shows each one as a padded TextView. Edit
 * mode changes every row's text, so setEditMode rebinds the whole list. move reorders the copy and
 * animates a single row. Row taps report the holder's current adapter position to the click
 * listener.
 */
package cn.callalin.android.saturn.app.tag.subscribe.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.callalin.android.saturn.sdk.tag.model.SubscribeModel;

/**
 * The user's tags; in edit mode the ones that can be dropped show a mark.
 */
public class SubscribeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnSubscribeClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * setSubscribeItems copies into this list, but getSubscribeItems hands out the list itself, so
     * a caller's changes show here without any notify.
     */
    private final List<SubscribeModel> items = new ArrayList<>();
    private boolean editMode;
    private OnSubscribeClickListener clickListener;
    private View.OnLongClickListener longClickListener;

    public void setOnSubscribeClickListener(OnSubscribeClickListener listener) {
        clickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public List<SubscribeModel> getSubscribeItems() {
        return items;
    }

    public void setSubscribeItems(List<SubscribeModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isInEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void move(int from, int to) {
        // The item is removed first and then inserted at the target. For example, moving 1 to 3 in
        // [A,B,C,D] gives [A,C,D,B]. Both indexes must be in range.
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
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
        SubscribeModel model = items.get(position);
        ((TextView) holder.itemView).setText(editMode && model.allowUnSubscribe ? model.name + " ×" : model.showNew ? model.name + " •" : model.name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, so a row
            // moved since binding reports where it is now. A negative position, meaning the row is
            // no longer in the adapter, is ignored.
            if (clickListener != null && holder.getAdapterPosition() >= 0) {
                clickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // Every row gets the same long-click listener, which receives the view but not its
        // position.
        holder.itemView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
