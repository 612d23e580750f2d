/*
 * On a long press, shows an option dialog to delete or cancel and gives the pressed item to
 * DeleteConfirmListener along with this menu, which holds the fragment. The dialog is shown with
 * the fragment's child fragment manager.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.content.Context;

import cn.callalin.android.optimus.lib.fragment.OptionDialogFragment;
import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;

/**
 * Long press on a favourite: offers to delete it.
 */
class FavoriteItemMenu implements FavoriteAdapter.OnCarLongClickCallback {
    final FavoriteFragment fragment;

    FavoriteItemMenu(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(Context context, FavoriteItem item) {
        OptionDialogFragment dialog = OptionDialogFragment.newInstance("删除收藏", "删除", "取消");
        dialog.setActionListener(new DeleteConfirmListener(this, item));
        dialog.show(fragment.getChildFragmentManager(), null);
    }
}
