package oy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.course.viewmodel.CourseDetailViewModel
import cn.selnotia.app.android.databinding.SelnotiaCoursePackageSpecItemBinding
import cn.selnotia.app.android.databinding.SelnotiaGoodsSpecItemBinding
import cn.selnotia.app.android.model.entity.study.AttributeData
import me.drakeet.multitype.ItemViewBinder

/**
 * One attribute of a course package (班型…) with its values as chips: the selected one marked, the
 * ones no goods combine with disabled. A tap selects through the view model.
 */
class AttributeItemBinder(
    private val viewModel: CourseDetailViewModel,
    private val listener: Listener,
) : ItemViewBinder<AttributeData, AttributeItemBinder.Holder>() {

    interface Listener {
        fun onAttributeClick(item: AttributeData)
    }

    class Holder(val binding: SelnotiaCoursePackageSpecItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(SelnotiaCoursePackageSpecItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: AttributeData) {
        val b = holder.binding
        b.tvName.text = item.typeName
        b.flContent.removeAllViews()
        item.itemList?.forEach { value ->
            val chip = SelnotiaGoodsSpecItemBinding.inflate(LayoutInflater.from(b.root.context), b.flContent, false)
            chip.tvName.text = value.attributeValue
            chip.root.isSelected = viewModel.selectedItems.contains(value)
            chip.root.isEnabled = value.enable
            chip.root.setOnClickListener {
                viewModel.clickAttributeItem(value)
                listener.onAttributeClick(item)
                adapter.notifyDataSetChanged()
            }
            b.flContent.addView(chip.root)
        }
    }
}
