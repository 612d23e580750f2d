/*
 * Wraps one content view with a small "×" mark in the top-end corner. Deleting, whether from the
 * mark or from the chip itself when deleteModeOnClick is set, only calls the listener, so the
 * owner must remove the chip. Callers set the content, listener and modes after construction.
 */
package cn.callalin.android.optimus.lib.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A chip that shows a delete mark in delete mode; tapping the mark (or the chip, with
 * deleteModeOnClick) removes it through the OnItemDeleteListener.
 */
public class DeletableView extends FrameLayout {
    public interface OnItemDeleteListener {
        void onItemDelete();
    }

    private final TextView deleteMark;
    private OnItemDeleteListener listener;
    private boolean deleteModeOnClick;

    public DeletableView(Context context) {
        super(context);
        deleteMark = new TextView(context);
        deleteMark.setText("×");
        deleteMark.setOnClickListener(v -> delete());
        // The mark starts visible and stays shown until setDeleteMode(false) is called.
        addView(deleteMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setOnClickListener(v -> {
            if (deleteModeOnClick) {
                delete();
            }
        });
    }

    private void delete() {
        if (listener != null) {
            listener.onItemDelete();
        }
    }

    public void setContentView(View content) {
        // Index 0 puts the content below the mark, since a FrameLayout draws later children on
        // top.
        addView(content, 0);
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    public void setDeleteModeOnClick(boolean deleteModeOnClick) {
        this.deleteModeOnClick = deleteModeOnClick;
    }

    public void setDeleteMode(boolean deleteMode) {
        deleteMark.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
    }
}
