/*
 * Runs when the delete dialog is confirmed. It removes the long-pressed entry from CompareCarStore
 * by the entity's id, then drops its car id from both selection sets so selected counts no longer
 * include it.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final CompareItemLongClickListener longClickListener;

    ConfirmDeleteListener(CompareItemLongClickListener compareItemLongClickListener) {
        this.longClickListener = compareItemLongClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CompareCarStore.getInstance().remove(this.longClickListener.item.getId());
        this.longClickListener.adapter.selectedIds.remove(this.longClickListener.carInfo.getId());
        this.longClickListener.adapter.editSelectedIds.remove(this.longClickListener.carInfo.getId());
    }
}
