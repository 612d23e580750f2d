/*
 * Builds the app's prompt dialog. DialogBuilder gathers texts, listeners and flags. create()
 * copies them onto the binding of a fresh CommonDialog and hides each part whose text was not
 * given. The binding is inflated and set as the content view when the dialog is constructed, so
 * create() can fill the views before anything is shown; show() is create() followed by showing the
 * result.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDialog
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaDialogBinding

/**
 * The selnotia prompt: a title, a message, an optional checkbox and one or two buttons. Either
 * button closes the dialog after its listener ran; the listener may read isChecked.
 */
class CommonDialog(context: Context) : AppCompatDialog(context, R.style.selnotia__dialog) {

    /**
     * Public so the builder can fill the views; it is inflated without a parent and becomes the
     * content view in init.
     */
    val binding: SelnotiaDialogBinding = SelnotiaDialogBinding.inflate(LayoutInflater.from(context))

    val isChecked: Boolean
        get() = binding.check.isChecked

    init {
        setContentView(binding.root)
    }

    class DialogBuilder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var checkBoxText: CharSequence? = null
        private var checkBoxChecked = false
        private var positiveText: CharSequence? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        /**
         * Cancelling by back and by an outside touch stays allowed unless turned off; the close
         * icon and stacked buttons are off by default.
         */
        private var cancelable = true
        private var canceledOnTouchOutside = true
        private var closeButton = false
        private var stackButtons = false

        fun setTitle(title: CharSequence?) = apply { this.title = title }

        fun setMessage(message: CharSequence?) = apply { this.message = message }

        fun setCheckBoxText(text: CharSequence?) = apply { this.checkBoxText = text }

        fun setCheckBoxChecked(checked: Boolean) = apply { this.checkBoxChecked = checked }

        fun setPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?) = apply {
            positiveText = text
            positiveListener = listener
        }

        fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener? = null) = apply {
            negativeText = text
            negativeListener = listener
        }

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setCanceledOnTouchOutside(cancel: Boolean) = apply { this.canceledOnTouchOutside = cancel }

        fun setCloseButton(show: Boolean) = apply { this.closeButton = show }

        /**
         * The buttons one above the other instead of side by side.
         */
        fun setStackButtons(stack: Boolean) = apply { this.stackButtons = stack }

        fun create(): CommonDialog {
            val dialog = CommonDialog(context)
            val b = dialog.binding
            b.title.text = title
            // An empty title hides the title view, but create never changes the message view's
            // visibility, so it stays as inflated even when message is null.
            b.title.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            b.message.text = message
            b.check.text = checkBoxText
            b.check.isChecked = checkBoxChecked
            // Unlike the title, only a null text hides the checkbox; an empty text still shows it,
            // unlabelled.
            b.check.visibility = if (checkBoxText == null) View.GONE else View.VISIBLE
            b.ivClose.visibility = if (closeButton) View.VISIBLE else View.GONE
            // The close icon cancels rather than dismisses, so a cancel listener runs while
            // neither button listener is called.
            b.ivClose.setOnClickListener { dialog.cancel() }
            b.buttonLayout.orientation = if (stackButtons) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
            // A button given null text is hidden, so setting only one button text gives a
            // one-button dialog.
            bindButton(dialog, b.positiveButton, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE)
            bindButton(dialog, b.negativeButton, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE)
            // The divider between the buttons shows only when both texts are set.
            b.buttonMiddleDivider.visibility =
                if (positiveText != null && negativeText != null) View.VISIBLE else View.GONE
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        fun show(): CommonDialog = create().also { it.show() }

        private fun bindButton(
            dialog: CommonDialog, button: android.widget.TextView, text: CharSequence?,
            listener: DialogInterface.OnClickListener?, which: Int,
        ) {
            // With null text the button is hidden and gets no click listener at all.
            if (text == null) {
                button.visibility = View.GONE
                return
            }
            button.text = text
            // The listener runs first, with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE, and
            // the dialog is dismissed afterwards whatever it did; a null listener just dismisses.
            button.setOnClickListener {
                listener?.onClick(dialog, which)
                dialog.dismiss()
            }
        }
    }
}
