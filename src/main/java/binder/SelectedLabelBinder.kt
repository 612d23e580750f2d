/*
 * Shows a chosen exam target with a delete icon. Only the icon is clickable, and it passes the
 * item and its current adapter position to the listener, which performs any removal.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.solvotra.android.edu.databinding.SelnotiaPrepareExamCurrentTargetItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * A chosen exam target; its delete icon reports the click.
 */
class SelectedLabelBinder(private val listener: Listener) :
    ItemViewBinder<LabelItem, SelectedLabelBinder.ViewHolder>() {

    interface Listener {
        fun onClick(view: View, item: LabelItem, position: Int)
    }

    class ViewHolder(val binding: SelnotiaPrepareExamCurrentTargetItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaPrepareExamCurrentTargetItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: LabelItem) {
        holder.binding.tvTitle.text = item.name
        /**
         * The position is looked up when the icon is tapped. So if rows above were deleted first,
         * this row still reports its right index.
         */
        holder.binding.ivDelete.setOnClickListener { listener.onClick(it, item, getPosition(holder)) }
    }
}
