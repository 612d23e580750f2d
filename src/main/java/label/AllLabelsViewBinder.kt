/*
 * Binds the label popup's final cell, which shows no data. Its clicks go to the listener with the
 * item and its position.
 */
package label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.solvotra.android.edu.databinding.SelnotiaPrepareExamAddItemBinerBinding
import me.drakeet.multitype.ItemViewBinder

class AllLabelsViewBinder(private val listener: OnItemClickListener) :
    ItemViewBinder<AllLabelsItem, AllLabelsViewBinder.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, data: AllLabelsItem, position: Int)
    }

    class ViewHolder(val binding: SelnotiaPrepareExamAddItemBinerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaPrepareExamAddItemBinerBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: AllLabelsItem) {
        /**
         * The position is read at click time through getPosition, so it stays right after items
         * above are inserted or removed.
         */
        holder.itemView.setOnClickListener { listener.onItemClick(it, item, getPosition(holder)) }
    }
}
