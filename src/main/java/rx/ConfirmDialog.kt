/*
 * Builds an AlertDialog confirmation whose message reports answering progress. Each setter returns
 * the builder for chaining, and show creates and shows the dialog in one step.
 */
package rx

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** A confirmation that shows how far the user got (answered of total, and a note). */
object ConfirmDialog {
    class Builder(context: Context, stackButtons: Boolean) {
        private val builder = AlertDialog.Builder(context)
        /**
         * AlertDialog.Builder has no option for touches outside the dialog, so the value is kept
         * here and applied to the dialog in show. It defaults to true.
         */
        private var cancelOutside = true

        /**
         * For example, setProgress(12, 40, note) sets the message "已答 12/40 题" with the note on
         * the next line.
         */
        fun setProgress(done: Int, total: Int, note: String) = apply { builder.setMessage("已答 $done/$total 题\n$note") }
        fun setTitle(title: String) = apply { builder.setTitle(title) }
        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener) = apply { builder.setPositiveButton(text, listener) }
        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener) = apply { builder.setNegativeButton(text, listener) }
        fun setCancelable(cancelable: Boolean) = apply { builder.setCancelable(cancelable) }
        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { cancelOutside = cancel }
        fun show(): AlertDialog = builder.create().also { it.setCanceledOnTouchOutside(cancelOutside); it.show() }
    }
}
