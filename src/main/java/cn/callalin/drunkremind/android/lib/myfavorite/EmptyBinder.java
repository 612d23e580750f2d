/*
 * Renders the empty-favorites placeholder row: each EmptyItem gets an inflated layout whose
 * StateLayout is switched to its empty state on every bind.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.model.entity.EmptyItem;

public class EmptyBinder extends me.drakeet.multitype.ItemViewBinder<EmptyItem, EmptyBinder.EmptyViewHolder> {

    private Context context;

    public EmptyBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull EmptyViewHolder holder, @NonNull EmptyItem item) {
        // The item carries no data that is read here; every bind just puts the layout into its
        // empty state.
        holder.loadView.showEmpty();
    }

    @Override
    @NonNull
    protected EmptyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new EmptyViewHolder(inflater.inflate(R.layout.optimus__empty_favorite_view_binder, parent, false));
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private StateLayout loadView;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binds avoid repeated view searches.
            loadView = itemView.findViewById(R.id.loadview);
        }
    }
}
