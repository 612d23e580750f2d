/*
 * Holds the views of one widget item row. They are looked up once when the holder is created, so
 * binding does not search the view tree each time.
 */
package cn.callalin.android.jifen.lib.avatarwidget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.callalin.android.image.view.CallalinCircleImageView;
import cn.callalin.android.image.view.CallalinImageView;
import cn.callalin.android.jifen.lib.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public CallalinCircleImageView avatarView;
    public ImageView newBadge;
    public RelativeLayout itemLayout;
    public CallalinImageView widgetImage;
    public TextView nameView;


    public ItemViewHolder(View view) {
        super(view);
        initView();
    }

    /**
     * Each view is cast to the type the item layout must declare. A mismatch fails here with
     * ClassCastException, and a missing id leaves that field null.
     */
    private void initView() {
        itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_avatar_widget_item);
        avatarView = (CallalinCircleImageView) itemView.findViewById(R.id.iv_avatar_widget_item_avatar);
        widgetImage = (CallalinImageView) itemView.findViewById(R.id.iv_avatar_widget_item_widget);
        newBadge = (ImageView) itemView.findViewById(R.id.iv_avatar_widget_item_new);
        nameView = (TextView) itemView.findViewById(R.id.tv_avatar_widget_item_name);
    }
}
