/*
 * List rows of an exam result screen for a MultiType adapter: a header row with score, title,
 * question counts and time, and category rows drawn as an indented tree. Each binder fills its row
 * from the item and forwards taps to a Listener supplied by the screen. The description under a
 * category comes from a DescriptionFormatter, so the screen decides that text.
 */
package resultitem

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import binder.BindingHolder
import binder.bindTree
import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaExerciseResultCategoryItemBinding
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.sync.ExamResultResponse
import me.drakeet.multitype.ItemViewBinder
import text.AnswerTypeNames
import util.ContextUtils

/** The head of an exam result. */
class ExamResultItem(val labelId: Long, val response: ExamResultResponse)

/** An exam's score, title, counts and time, with the review of its wrong answers. */
class ExamResultItemBinder(private val activity: Activity, private val listener: Listener) :
    ItemViewBinder<ExamResultItem, ExamResultItemBinder.Holder>() {

    interface Listener {
        fun onReviewWrongClick(item: ExamResultItem)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.selnotia__exam_result_header, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ExamResultItem) {
        val r = item.response
        val view = holder.itemView
        /**
         * The !! makes a layout that lacks any of these ids fail with a NullPointerException while
         * binding.
         */
        fun text(id: Int, value: CharSequence) = view.findViewById<TextView>(id)!!.setText(value)
        text(R.id.tv_score, ContextUtils.formatNumber(r.score))
        /**
         * totalScore is cut to an int, so 100.5 shows as "/100分"; the score itself goes through
         * formatNumber.
         */
        text(R.id.tv_all_score, "/" + r.totalScore.toInt() + "分")
        text(R.id.tv_title, r.title.orEmpty())
        /**
         * A missing type or name becomes an empty string, but the two spaces between them stay.
         */
        text(R.id.tv_exam_name, "${r.examType.orEmpty()}  ${r.examName.orEmpty()}")
        text(R.id.tv_count, "共${r.questionCount}题  已答${r.answeredCount}题  答对${r.correctCount}题")
        text(R.id.tv_time, "用时 " + AnswerTypeNames.formatDuration(r.elapsed))
        /**
         * The review link hands back the whole item, so the listener gets both the label id and
         * the response.
         */
        view.findViewById<View>(R.id.tv_review)!!.setOnClickListener { listener.onReviewWrongClick(item) }
    }
}

/** A category of a result: what was answered in it; tapping a row reviews it, the mark opens its sub-categories. */
class CategoryItemBinder(private val listener: Listener, private val formatter: DescriptionFormatter) :
    ItemViewBinder<CategoryData, BindingHolder<SelnotiaExerciseResultCategoryItemBinding>>() {

    interface Listener {
        fun onItemClick(view: View, item: CategoryData)
        fun onExpandClick(view: View, item: CategoryData)
    }

    interface DescriptionFormatter {
        fun format(item: CategoryData): String?
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(SelnotiaExerciseResultCategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<SelnotiaExerciseResultCategoryItemBinding>, item: CategoryData) {
        val b = holder.binding
        // A null or empty children list counts as a leaf, so bindTree gets false for the expand
        // mark.
        bindTree(b, item.level, !item.children.isNullOrEmpty(), item.isExpand)
        b.tvTitle.text = item.name
        // A null from the formatter leaves the description empty.
        b.tvDesc.text = formatter.format(item)
        // The row and the toggle area get separate listeners. A tap on the row reviews the
        // category, and a tap on the toggle asks to expand it; both pass the tapped view.
        b.root.setOnClickListener { listener.onItemClick(it, item) }
        b.llToggle.setOnClickListener { listener.onExpandClick(it, item) }
    }
}
