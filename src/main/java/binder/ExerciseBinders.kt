/*
 * Builds the rows of a practice page in a multitype list: a grid of entrance cells and a tree of
 * question categories. EntranceListViewBinder lays out an EntranceListModel in rows of four cells.
 * Each cell is made by CommonFunctionViewBinder.create and sends taps to one shared listener.
 * ExerciseCategoryViewBinder shows a category's counts and indents it through bindTree. Taps on
 * its expand mark and on its row go to two separate listeners.
 */
package binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaExerciseResultCategoryItemBinding
import cn.selnotia.app.android.model.entity.exercise.CommonFunctionItem
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import image.ImageLoader
import me.drakeet.multitype.ItemViewBinder

/** The entrances of a practice page, in rows. */
class EntranceListModel(val entranceList: MutableList<CommonFunctionItem?>)

/** How an entrance is shown and opened. */
object CommonFunctionViewBinder {
    interface OnFunctionClickListener {
        fun onFunctionClick(view: View, item: CommonFunctionItem)
    }

    /** An entrance: its icon over its name. */
    fun create(parent: ViewGroup, item: CommonFunctionItem, listener: OnFunctionClickListener): View {
        val context = parent.context
        val cell = LinearLayout(context)
        cell.orientation = LinearLayout.VERTICAL
        cell.gravity = Gravity.CENTER
        cell.setPadding(0, 24, 0, 24)
        val icon = ImageView(context)
        // A non-zero resource id wins over the URL, so a local icon is shown even when a URL is
        // also set.
        if (item.iconRes != 0) ImageLoader.displayResource(icon, item.iconRes, 0, 0) else ImageLoader.displayImage(icon, item.iconUrl, 0, 0, null)
        // The icon size and paddings are raw pixels, not density-scaled values.
        cell.addView(icon, LinearLayout.LayoutParams(96, 96))
        cell.addView(TextView(context).also { it.text = item.name; it.gravity = Gravity.CENTER; it.setPadding(0, 12, 0, 0) })
        cell.setOnClickListener { listener.onFunctionClick(it, item) }
        return cell
    }
}

/** The entrances, four a row. */
class EntranceListViewBinder(private val listener: CommonFunctionViewBinder.OnFunctionClickListener) :
    ItemViewBinder<EntranceListModel, EntranceListViewBinder.Holder>() {

    class Holder(val grid: LinearLayout) : RecyclerView.ViewHolder(grid)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = Holder(LinearLayout(parent.context).also {
        it.orientation = LinearLayout.VERTICAL
        it.setBackgroundColor(0xFFFFFFFF.toInt())
        it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, item: EntranceListModel) {
        // Clears the rows left from the last bind, because the holder may be reused for another
        // model.
        holder.grid.removeAllViews()
        // Null entries are dropped before chunking, so they leave no gaps. For example, 6 non-null
        // items give a row of 4 and a row of 2.
        item.entranceList.filterNotNull().chunked(4).forEach { rowItems ->
            val row = LinearLayout(holder.grid.context)
            rowItems.forEach { row.addView(CommonFunctionViewBinder.create(row, it, listener), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
            // Pads a short row with empty weighted views so each cell keeps a quarter of the
            // width. The row of 2 above gets 2 fillers.
            repeat(4 - rowItems.size) { row.addView(View(row.context), LinearLayout.LayoutParams(0, 1, 1f)) }
            holder.grid.addView(row)
        }
    }
}

/** A question category of the label: its counts; the mark opens its sub-categories, the row practises it. */
class ExerciseCategoryViewBinder(
    private val labelId: Long,
    private val categoryClick: OnCategoryClickListener,
    private val enterClick: OnEnterClickListener
) : ItemViewBinder<ExerciseCategoryData, BindingHolder<SelnotiaExerciseResultCategoryItemBinding>>() {

    interface OnCategoryClickListener {
        fun onCategoryClick(view: View, item: ExerciseCategoryData)
    }

    interface OnEnterClickListener {
        fun onEnterClick(view: View, item: ExerciseCategoryData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(SelnotiaExerciseResultCategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<SelnotiaExerciseResultCategoryItemBinding>, item: ExerciseCategoryData) {
        val b = holder.binding
        // The expand mark shows only when children is non-empty; a null or empty list is drawn as
        // a leaf.
        bindTree(b, item.level, !item.children.isNullOrEmpty(), item.isExpand)
        b.tvTitle.text = item.name
        b.tvDesc.text = "共${item.totalCount}题  已做${item.doneCount}题  答对${item.correctCount}题"
        // A tap on llToggle goes to categoryClick and a tap elsewhere on the row goes to
        // enterClick. The listeners decide what expanding or entering does.
        b.llToggle.setOnClickListener { categoryClick.onCategoryClick(it, item) }
        b.root.setOnClickListener { enterClick.onEnterClick(it, item) }
    }
}
