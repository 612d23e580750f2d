/*
 * Reacts to the delete confirmation dialog. On the first option it shows a blocking progress
 * dialog and asks the favorites repository to remove the entry. It hands that dialog to a
 * DeleteResultCallback, which dismisses it and updates the list.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.app.ProgressDialog;

import cn.callalin.android.optimus.lib.fragment.OptionDialogFragment;
import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;
import cn.callalin.drunkremind.android.ui.FavoriteRepository;

class DeleteConfirmListener implements OptionDialogFragment.ActionListener {
    final FavoriteItemMenu itemMenu;
    final FavoriteItem favorite;

    DeleteConfirmListener(FavoriteItemMenu itemMenu, FavoriteItem favorite) {
        this.itemMenu = itemMenu;
        this.favorite = favorite;
    }

    @Override
    public void onActionSelected(int position) {
        // Only option 0 deletes; any other choice does nothing.
        if (position == 0) {
            // 确认是否删除
            if (favorite != null) {
                // 删除
                ProgressDialog dialog = new ProgressDialog(itemMenu.fragment.getActivity());
                // The dialog is not cancelable, so it stays up until the result callback dismisses
                // it.
                dialog.setCancelable(false);
                dialog.setMessage("正在删除...");
                dialog.show();

                FavoriteRepository.getInstance().remove(favorite.getFavorite(), new DeleteResultCallback(this, dialog));
            }
        }
    }
}
