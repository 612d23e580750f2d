/*
 * Toggles a row's selection when it is tapped, keeping the edit-mode and normal selections apart.
 * Each change is first offered to the adapter's selection listener, and having no listener allows
 * everything. The row is then rebound with its new checked state.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.View;

import cn.callalin.drunkremind.android.model.CarInfo;

class CompareItemClickListener implements View.OnClickListener {
    final CompareListAdapter adapter;
    final CarInfo carInfo;
    final CompareViewHolder holder;
    final boolean selectable;

    CompareItemClickListener(CompareListAdapter adapter, CarInfo carInfo, CompareViewHolder compareViewHolder, boolean selectable) {
        this.adapter = adapter;
        this.carInfo = carInfo;
        this.holder = compareViewHolder;
        this.selectable = selectable;
    }

    @Override
    public void onClick(View view) {
        // In edit mode the row's selectable flag is ignored, so any row can be picked.
        if (this.adapter.isInEditMode()) {
            if (this.adapter.editSelectedIds.contains(this.carInfo.getId())) {
                if (this.adapter.listener == null || this.adapter.listener.canDeselect()) {
                    this.adapter.editSelectedIds.remove(this.carInfo.getId());
                }
            } else if (this.adapter.listener == null || this.adapter.listener.canSelect()) {
                this.adapter.editSelectedIds.add(this.carInfo.getId());
            }
            // Rebinding with a null tag and color 0 hides the row's tag.
            this.holder.bindCar(this.carInfo, this.adapter.editSelectedIds.contains(this.carInfo.getId()), this.selectable, null, 0);
            return;
        }
        // Outside edit mode, deselection is allowed even for rows that are not selectable, so a
        // car that lost selectability can still leave the selection.
        if (this.adapter.selectedIds.contains(this.carInfo.getId())) {
            if (this.adapter.listener == null || this.adapter.listener.canDeselect()) {
                this.adapter.selectedIds.remove(this.carInfo.getId());
                this.holder.bindCar(this.carInfo, this.adapter.selectedIds.contains(this.carInfo.getId()), this.selectable, null, 0);
                return;
            }
            return;
        }
        if (this.selectable && (this.adapter.listener == null || this.adapter.listener.canSelect())) {
            this.adapter.selectedIds.add(this.carInfo.getId());
            this.holder.bindCar(this.carInfo, this.adapter.selectedIds.contains(this.carInfo.getId()), this.selectable, null, 0);
        }
    }
}
