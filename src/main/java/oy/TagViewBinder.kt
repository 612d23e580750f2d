/*
 * Binds plain strings as tag chips in a multitype list: each row inflates the chip layout and
 * shows the string unchanged in its text view.
 */
package oy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaCoursePackageFlowLayoutItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * A course tag shown as a small chip.
 */
class TagViewBinder : ItemViewBinder<String, TagViewBinder.Holder>() {
    class Holder(val binding: SelnotiaCoursePackageFlowLayoutItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(SelnotiaCoursePackageFlowLayoutItemBinding.inflate(inflater, parent, false))

    /**
     * Nothing else is bound, so a chip has no click handling of its own.
     */
    override fun onBindViewHolder(holder: Holder, item: String) {
        holder.binding.tvTag.text = item
    }
}
