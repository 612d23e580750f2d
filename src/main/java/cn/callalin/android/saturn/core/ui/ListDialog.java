/*
 * Turns each ItemData into a SpannableString coloured over its whole length by its colour
 * resource, shows them as the items of an AlertDialog, and passes the tapped index on to the
 * listener, where it matches the item's position in the list.
 */
package cn.callalin.android.saturn.core.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * A titled list of choices, each in its own colour.
 */
public class ListDialog {
    public interface ItemClickListener {
        void onItemClicked(int index);
    }

    public static class ItemData {
        public final String text;
        public final int colorRes;

        public ItemData(String text, int colorRes) {
            this.text = text;
            this.colorRes = colorRes;
        }
    }

    private final Activity activity;
    private final String title;
    private final List<ItemData> items;
    /**
     * Read when an item is tapped, not when the dialog is shown, so it may be set after show();
     * while it is null, a tap only closes the dialog.
     */
    private ItemClickListener itemClickListener;

    public ListDialog(Activity activity, String title, List<ItemData> items) {
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void show() {
        // The items are copied into this array at show() time, so later changes to the list do not
        // reach a dialog that is already open.
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            SpannableString text = new SpannableString(items.get(i).text);
            text.setSpan(new ForegroundColorSpan(activity.getResources().getColor(items.get(i).colorRes)), 0, text.length(), 0);
            texts[i] = text;
        }
        new AlertDialog.Builder(activity).setTitle(title).setItems(texts, (dialog, which) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClicked(which);
            }
        }).create().show();
    }
}
