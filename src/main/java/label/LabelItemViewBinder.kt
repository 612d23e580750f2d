/*
 * Binds a label item to a popup cell that shows its name and is drawn selected when the item is
 * flagged. Clicks go to the listener with the item and its current position.
 */
package label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.solvotra.android.edu.databinding.SelnotiaHomePrepareExamItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * A target in the label popup; the current one is drawn selected.
 */
class LabelItemViewBinder(private val listener: OnItemClickListener) :
    ItemViewBinder<LabelItem, LabelItemViewBinder.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, item: LabelItem, position: Int)
    }

    class ViewHolder(val binding: SelnotiaHomePrepareExamItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaHomePrepareExamItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: LabelItem) {
        holder.binding.tvTitle.text = item.name
        /**
         * Set on every bind, so a recycled cell doesn't keep a previous item's selected look.
         */
        holder.binding.tvTitle.isSelected = item.isSelected
        /**
         * The position comes from getPosition when tapped, not at bind time.
         */
        holder.itemView.setOnClickListener { listener.onItemClick(it, item, getPosition(holder)) }
    }
}
