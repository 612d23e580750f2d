/*
 * Shows an exam target not yet chosen. The whole row reports taps with the item and its current
 * adapter position. The arrow appears only for items that have children, and the listener decides
 * what a tap does.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.solvotra.android.edu.databinding.SelnotiaUnselectLabelItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * A target not chosen yet; one with a second level shows the "more" arrow.
 */
class UnselectedLabelBinder(private val listener: Listener) :
    ItemViewBinder<LabelItem, UnselectedLabelBinder.ViewHolder>() {

    interface Listener {
        fun onClick(view: View, item: LabelItem, position: Int)
    }

    class ViewHolder(val binding: SelnotiaUnselectLabelItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaUnselectLabelItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: LabelItem) {
        holder.binding.tvTitle.text = item.name
        /**
         * A null or empty children list hides the arrow with GONE, so it takes no space in the
         * row.
         */
        holder.binding.ivMore.visibility = if (item.children.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener { listener.onClick(it, item, getPosition(holder)) }
    }
}
