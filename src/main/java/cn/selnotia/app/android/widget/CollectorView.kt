/*
 * Builds one of two layouts from selnotia__collector_popup at construction and keeps exactly one
 * binding non-null for the view's life. Every accessor branches on which binding exists. The side
 * icon from clearView is the clear button when typing and the arrow when picking.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaCollectorViewEdittextBinding
import cn.selnotia.app.android.databinding.SelnotiaCollectorViewPopupBinding

/**
 * A form row: a label and a value, either typed (with a clear button) or, with
 * selnotia__collector_popup, picked elsewhere on a tap and shown as text.
 */
class CollectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val edit: SelnotiaCollectorViewEdittextBinding?
    private val popup: SelnotiaCollectorViewPopupBinding?

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.Selnotia_CollectorView)
        val label = ta.getString(R.styleable.Selnotia_CollectorView_selnotia__collector_label)
        val hint = ta.getString(R.styleable.Selnotia_CollectorView_selnotia__collector_hint)
        val isPopup = ta.getBoolean(R.styleable.Selnotia_CollectorView_selnotia__collector_popup, false)
        // Every attribute is read before recycling, because the TypedArray must not be used
        // afterwards.
        ta.recycle()
        val inflater = LayoutInflater.from(context)
        if (isPopup) {
            edit = null
            popup = SelnotiaCollectorViewPopupBinding.inflate(inflater, this)
            popup.tvLabel.text = label
            popup.tvValue.hint = hint
        } else {
            popup = null
            edit = SelnotiaCollectorViewEdittextBinding.inflate(inflater, this)
            edit.tvLabel.text = label
            edit.etValue.hint = hint
            // INVISIBLE keeps its space, so the field does not shift when the icon appears.
            // Nothing here shows it again, so the owner has to.
            edit.ivClear.visibility = View.INVISIBLE
            edit.ivClear.setOnClickListener { edit.etValue.setText("") }
        }
    }

    /** The typed or picked value, "" when there is none. */
    var value: String
        get() = (edit?.etValue?.text ?: popup?.tvValue?.text)?.toString() ?: ""
        set(value) {
            edit?.etValue?.setText(value)
            popup?.tvValue?.text = value
        }

    /**
     * In popup mode the !! relies on init, which sets popup whenever edit is null.
     */
    val valueView: TextView
        get() = edit?.etValue ?: popup!!.tvValue

    val clearView: View
        get() = edit?.ivClear ?: popup!!.ivArrow

    /**
     * Only the typed mode reports changes: in popup mode the cast fails and nothing is registered.
     * Each call adds another watcher, and setting value in code also fires it.
     */
    fun setTextChangedListener(listener: () -> Unit) {
        (valueView as? EditText ?: return).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = listener()
        })
    }
}
