/*
 * Wraps a string list popup view in a focusable popup sized to its content. It fills the view with
 * the given items and closes the popup before passing a picked item on to the caller's listener.
 */
package window

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import cn.selnotia.app.android.widget.StringListPopupView

/** A drop-down list of options; picking one closes it. */
class CategoryPopupWindow(
    context: Context,
    items: List<StringListPopupView.PopupItem>,
    itemClickListener: StringListPopupView.ItemClickListener,
    dismissListener: OnDismissListener
) : PopupWindow(StringListPopupView(context), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true) {
    init {
        val view = contentView as StringListPopupView
        view.setData(items)
        // This wrapping listener is set in place of any listener the view had before.
        view.onItemClickListener = StringListPopupView.ItemClickListener { v, item ->
            dismiss()
            itemClickListener.onItemClick(v, item)
        }
        setOnDismissListener(dismissListener)
    }
}
