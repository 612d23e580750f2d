/*
 * Asks for confirmation on a long press of a list row. The confirm button hands this listener to
 * ConfirmDeleteListener, which reads the adapter, entity and car kept here.
 */
package cn.callalin.drunkremind.android.lib.compare;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cn.callalin.drunkremind.android.model.CarCompareEntity;
import cn.callalin.drunkremind.android.model.CarInfo;

class CompareItemLongClickListener implements View.OnLongClickListener {
    final CompareListAdapter adapter;
    final CarCompareEntity item;
    final CarInfo carInfo;

    CompareItemLongClickListener(CompareListAdapter adapter, CarCompareEntity carCompareEntity, CarInfo carInfo) {
        this.adapter = adapter;
        this.item = carCompareEntity;
        this.carInfo = carInfo;
    }

    @Override
    public boolean onLongClick(View view) {
        new AlertDialog.Builder(view.getContext()).setMessage("确定删除该条信息").setPositiveButton("确定", new ConfirmDeleteListener(this)).setNegativeButton("取消", null).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
