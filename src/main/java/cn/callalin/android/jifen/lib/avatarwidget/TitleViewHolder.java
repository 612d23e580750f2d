/*
 * Holds the title text and divider of one group header row. The adapter hides the divider for
 * group 0.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.jifen.lib.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;
    public View dividerView;

    public TitleViewHolder(View view) {
        super(view);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) itemView.findViewById(R.id.tv_avatar_widget_item_title);
        // Kept as a plain View because only its visibility is changed.
        dividerView = itemView.findViewById(R.id.tv_avatar_widget_item_title_divider);
    }
}
