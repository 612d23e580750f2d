/*
 * Shows a vertical list of text rows made from PopupItems inside a rounded background, with
 * dividers between rows. setData replaces all rows and selects the first one. A click marks the
 * tapped row as selected, using the item kept in each row's tag, and then notifies
 * onItemClickListener.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.selnotia.app.android.R

import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.DimenUtils

class StringListPopupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onItemClickListener: ItemClickListener? = null

    init {
        setBackgroundResource(R.drawable.selnotia__bg_white_shadow_black_rounded_6dp)
        orientation = VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = context.getDrawable(R.drawable.selnotia__horizontal_line_divider)
        // Insets each divider by 20dp at both ends.
        dividerPadding = DimenUtils.dip2px(20f)
    }

    fun setData(itemList: List<PopupItem>) {
        // Clears the old rows so that repeated calls replace the list instead of adding to it.
        removeAllViews()
        for (item in itemList) {
            val textView: TextView = LayoutInflater.from(getContext())
                .inflate(R.layout.selnotia__string_list_popup_view, this, false) as TextView
            // The tag holds the item for updateSelection. PopupItem does not override equals, so
            // == compares identity, and two items with equal fields still count as different rows.
            textView.tag = item
            textView.text = item.name
            textView.setOnClickListener(ItemClickHandler(item, textView, this))
            addView(textView)
        }
        // An empty list leaves no row selected.
        if (CollectionUtils.isNotEmpty(itemList)) {
            updateSelection(itemList[0])
        }
    }

    private fun updateSelection(item: PopupItem) {
        val count = childCount
        for (index in 0 until count) {
            val child = getChildAt(index)
            child.isSelected = child.tag == item
        }
    }

    private class ItemClickHandler(
        private val item: PopupItem,
        private val textView: TextView,
        private val parent: StringListPopupView
    ) : OnClickListener {
        override fun onClick(view: View) {
            // Selection is updated before the listener runs, so the listener already sees the new
            // selected state.
            parent.updateSelection(item)
            parent.onItemClickListener?.onItemClick(textView, item)
        }
    }

    fun interface ItemClickListener {
        fun onItemClick(view: View, item: PopupItem)
    }

    /**
     * Every field has a default value, so PopupItem() with no arguments gives id 0 and empty name
     * and key.
     */
    class PopupItem(val id: Int = 0, val name: CharSequence = "", val key: String = "") {

    }
}
