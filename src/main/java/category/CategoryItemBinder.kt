/*
 * Binds a chapter header row of a course list: the title, an optional tag, and an arrow whose
 * angle shows whether the chapter is folded. Taps reach the listener only for expandable chapters.
 * The binder never changes expanded itself, so the listener must flip it and refresh the list.
 */
package category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaCourseCategoryItemBinding
import me.drakeet.multitype.ItemViewBinder

/**
 * A chapter header row; a tap on an expandable one goes to the listener, which folds or unfolds it.
 */
class CategoryItemBinder(private val listener: CategoryItemListener) :
    ItemViewBinder<CategoryItem, CategoryItemBinder.ViewHolder>() {

    interface CategoryItemListener {
        fun onCategoryClick(categoryItem: CategoryItem)
    }

    class ViewHolder(val binding: SelnotiaCourseCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaCourseCategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CategoryItem) {
        val b = holder.binding
        b.title.text = item.name
        b.subtitle.text = item.tag
        b.subtitle.visibility = if (item.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.arrow.visibility = if (item.isExpandable) View.VISIBLE else View.GONE
        /**
         * The arrow is turned half round (180°) while the chapter is expanded.
         */
        b.arrow.rotation = if (item.isExpanded) 180f else 0f
        /**
         * The first row of the adapter has no top divider.
         */
        b.dividerT.visibility = if (getPosition(holder) == 0) View.GONE else View.VISIBLE
        b.root.setOnClickListener {
            if (item.isExpandable) {
                listener.onCategoryClick(item)
            }
        }
    }
}
