/*
 * Renders the tip header row of the favorites list by inflating a tip layout and copying each
 * TipItem's text into it.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.model.entity.TipItem;

public class TipBinder extends me.drakeet.multitype.ItemViewBinder<TipItem, TipBinder.TipViewHolder> {
    private Context context;

    public TipBinder(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindViewHolder(@NonNull TipViewHolder holder, @NonNull TipItem item) {
        // Empty or missing tips leave the text untouched, so a recycled row keeps its earlier text
        // or the layout default.
        if (StringUtils.isNotEmpty(item.getTip())) {
            holder.tipText.setText(item.getTip());
        }
    }

    @Override
    @NonNull
    protected TipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new TipViewHolder(inflater.inflate(R.layout.optimus__list_delete_item_tip_header_view, parent, false));
    }

    static class TipViewHolder extends RecyclerView.ViewHolder {
        private TextView tipText;

        public TipViewHolder(View itemView) {
            super(itemView);
            // Found once per holder and reused on every bind.
            tipText = itemView.findViewById(R.id.tv_tip);
        }
    }
}
