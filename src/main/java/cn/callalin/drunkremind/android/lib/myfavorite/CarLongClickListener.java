/*
 * Forwards a long press on a favorite card to the adapter's long-click callback. The callback is
 * looked up at press time, so a callback set after binding still applies.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.view.View;

import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;

/**
 * 车子长按事件监听
 */
class CarLongClickListener implements View.OnLongClickListener {
    private final FavoriteAdapter adapter;
    private final FavoriteItem favorite;

    CarLongClickListener(FavoriteAdapter adapter, FavoriteItem favorite) {
        this.adapter = adapter;
        this.favorite = favorite;
    }

    @Override
    public boolean onLongClick(View view) {
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onItemLongClick(adapter.context, favorite);
            // Returning true marks the press as handled; returning false when no callback is set
            // tells the view it was unhandled.
            return true;
        }
        return false;
    }
}
