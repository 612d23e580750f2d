/*
 * Shows the items as a multi-choice AlertDialog with every row ticked, and reports through
 * ItemSelectCallback: canSelect can veto a re-tick, onDataChanged gets the ticked set after each
 * change, and updateItems gets the kept and removed sets on 确定. The checked array is shared by the
 * dialog and both listeners and is the only record of the ticks.
 */
package cn.callalin.android.saturn.module.manage.helper;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.core.refactor.manager.model.RecommendItem;

/**
 * The items now chosen, all ticked: untick those to take away ("确定" hands on the kept and the
 * removed ones); an unticked item is ticked again only if the callback allows it.
 */
public class ItemSelectDialog<T> {
    public interface ItemSelectCallback<T> {
        void onDataChanged(List<RecommendItem<T>> items);

        boolean canSelect(RecommendItem<T> item);

        void updateItems(List<RecommendItem<T>> items, List<RecommendItem<T>> deleteItems);
    }

    private final Activity activity;
    private ItemSelectCallback<T> callback;
    /**
     * Starts empty, so show without setItems gives a dialog with no rows titled 暂无推荐; setItems
     * keeps the given list itself.
     */
    private List<RecommendItem<T>> items = new ArrayList<>();

    public ItemSelectDialog(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(ItemSelectCallback<T> callback) {
        this.callback = callback;
    }

    public void setItems(List<RecommendItem<T>> items) {
        this.items = items;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < labels.length; i++) {
            // Hot items get a （热门） suffix on their shown label only.
            labels[i] = items.get(i).isHot() ? items.get(i).getLabel() + "（热门）" : items.get(i).getLabel();
            checked[i] = true;
        }
        new AlertDialog.Builder(activity).setTitle(items.isEmpty() ? "暂无推荐" : "推荐位置")
                .setMultiChoiceItems(labels, checked, (d, position, isChecked) -> {
                    // The dialog has already written the tap into checked; a vetoed tick is undone
                    // in both the array and the list view, and onDataChanged is not called.
                    // Unticking is never vetoed.
                    if (isChecked && callback != null && !callback.canSelect(items.get(position))) {
                        checked[position] = false;
                        ((AlertDialog) d).getListView().setItemChecked(position, false);
                        return;
                    }
                    if (callback != null) {
                        // Rebuilt from checked after each change, in item order.
                        List<RecommendItem<T>> now = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                now.add(items.get(i));
                            }
                        }
                        callback.onDataChanged(now);
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    List<RecommendItem<T>> kept = new ArrayList<>(), deleted = new ArrayList<>();
                    // Every item lands in exactly one of the two lists.
                    for (int i = 0; i < checked.length; i++) {
                        (checked[i] ? kept : deleted).add(items.get(i));
                    }
                    // If nothing was unticked, or there is no callback, 确定 just closes the dialog.
                    if (!deleted.isEmpty() && callback != null) {
                        callback.updateItems(kept, deleted);
                    }
                }).show();
    }
}
