/*
 * Finishes a favorite deletion by closing the progress dialog and reporting the outcome in a
 * toast. On success it removes the item from the owning fragment's list and, when no favorites
 * remain, swaps in the empty placeholder. It reaches the fragment's items, adapter, emptyItem,
 * tipItem and titleBar through the confirm listener's item menu.
 */
package cn.callalin.drunkremind.android.lib.myfavorite;

import android.app.ProgressDialog;

import cn.callalin.drunkremind.android.lib.model.entity.FavoriteItem;
import cn.callalin.drunkremind.android.ui.ResultCallback;
import cn.callalin.android.core.utils.ToastUtils;

import me.drakeet.multitype.Items;

class DeleteResultCallback implements ResultCallback<Boolean> {
    private final DeleteConfirmListener confirmListener;
    private final ProgressDialog dialog;

    DeleteResultCallback(DeleteConfirmListener confirmListener, ProgressDialog dialog) {
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }

    @Override
    public void onReceivedValue(Boolean success) {
        // Dismissed first, so the dialog closes whether or not the delete succeeded.
        dialog.dismiss();
        if (success) {
            //删除成功，从列表中移除
            confirmListener.itemMenu.fragment.items = (Items) confirmListener.itemMenu.fragment.adapter.getItems();
            if (confirmListener.itemMenu.fragment.items.indexOf(confirmListener.favorite) >= 0) {
                confirmListener.itemMenu.fragment.items.remove(confirmListener.favorite);
                // 判断是否删完了
                boolean empty = true;
                // Any remaining FavoriteItem means the list is not empty; tip or placeholder
                // entries do not count. For example, [tip, A] minus A leaves [tip], so empty stays
                // true.
                for (int i = 0; i < confirmListener.itemMenu.fragment.items.size(); i++) {
                    if (confirmListener.itemMenu.fragment.items.get(i) instanceof FavoriteItem) {
                        empty = false;
                        break;
                    }
                }
                // The placeholder is added only if it is absent, so repeated deletes never stack
                // empty views. The tip header is dropped, the placeholder goes to the top, and the
                // title-bar right button is hidden.
                if (confirmListener.itemMenu.fragment.items == null
                        || (empty && confirmListener.itemMenu.fragment.items.indexOf(confirmListener.itemMenu.fragment.emptyItem) < 0)) {
                    if (confirmListener.itemMenu.fragment.items == null) {
                        confirmListener.itemMenu.fragment.items = new Items();
                    }
                    if (confirmListener.itemMenu.fragment.items.indexOf(confirmListener.itemMenu.fragment.tipItem) >= 0) {
                        confirmListener.itemMenu.fragment.items.remove(confirmListener.itemMenu.fragment.tipItem);
                    }
                    confirmListener.itemMenu.fragment.items.add(0, confirmListener.itemMenu.fragment.emptyItem);
                    confirmListener.itemMenu.fragment.titleBar.setShowRight(false);
                }
                confirmListener.itemMenu.fragment.adapter.notifyDataSetChanged();
            }
            // Shown on success even when the item was no longer in the list.
            ToastUtils.showToast("删除成功");
        } else {
            ToastUtils.showToast("删除失败");
        }
    }
}
