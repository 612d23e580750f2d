/*
 * Turns the server's manage items into list-dialog rows, all in the same blue menu color, and
 * shows them under the title with the given click listener.
 */
package cn.callalin.android.saturn.core.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.saturn.R;
import cn.callalin.android.saturn.core.refactor.manager.model.DynamicManageItemData;
import cn.callalin.android.saturn.core.ui.ListDialog;

/**
 * Shows the manage menu the server gave, one row per entry, under its title.
 */
public class ManagerDialogHelper {
    private final String title;

    public ManagerDialogHelper(String title) {
        this.title = title;
    }

    public void show(Activity activity, List<DynamicManageItemData> items, ListDialog.ItemClickListener listener) {
        List<ListDialog.ItemData> rows = new ArrayList<>();
        // Rows keep the order of items, so row n stands for entry n of items.
        for (DynamicManageItemData item : items) {
            rows.add(new ListDialog.ItemData(item.getLabel(), R.color.saturn__comment_text_menu_blue));
        }
        ListDialog dialog = new ListDialog(activity, title, rows);
        dialog.setItemClickListener(listener);
        dialog.show();
    }
}
