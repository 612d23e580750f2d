/*
 * Renders the head of a practice result and the category rows shared by result and wrong-question
 * lists. ExerciseHeaderViewBinder derives the correct ratio, counts and average time from an
 * ExerciseHeaderItem, treating its questions as the wrong answers. It also offers review and
 * practise-again actions. CategoryViewBinder shows a wrong-question category. bindTree indents and
 * decorates the category rows of both this file's binder and the practice page's binder.
 */
package binder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.core.utils.ToastUtils
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.databinding.SelnotiaExerciseResultCategoryItemBinding
import cn.selnotia.app.android.databinding.SelnotiaExerciseResultHeaderBinding
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import me.drakeet.multitype.ItemViewBinder
import text.AnswerTypeNames
import kotlin.math.roundToInt

/**
 * The head of a practice result: questions holds the wrong answers (the header is rebuilt when
 * they change), options the launch options of the practice, to practise again.
 */
class ExerciseHeaderItem(
    val labelId: Long,
    var questions: List<QuestionStatusEntity>?,
    val answeredCount: Int,
    val elapsed: Long,
    val totalRemainCount: Int,
    val totalDoneCount: Int,
    val options: Bundle?
) {
    /**
     * This is a var so it can be set after construction. The binder reads it only to show or hide
     * the category title.
     */
    var hasCategories = false
}

class BindingHolder<B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

/** The head of a practice result: correct ratio, counts, times, and the review and practise-again actions. */
class ExerciseHeaderViewBinder(private val activity: Activity) :
    ItemViewBinder<ExerciseHeaderItem, BindingHolder<SelnotiaExerciseResultHeaderBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(SelnotiaExerciseResultHeaderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<SelnotiaExerciseResultHeaderBinding>, item: ExerciseHeaderItem) {
        val b = holder.binding
        val wrong = item.questions.orEmpty()
        // Correct is answered minus wrong. For example, 20 answered with 3 wrong gives 17 correct,
        // and 17*100/20 gives 85%; zero answered gives 0%.
        val correct = item.answeredCount - wrong.size
        val ratio = if (item.answeredCount > 0) correct * 100f / item.answeredCount else 0f
        b.mainProgressText.text = "${ratio.roundToInt()}%"
        b.progress.updateProgress(ratio.roundToInt(), false)
        b.secondaryProgressText.text = "正确率"
        // Correct is clamped at zero for display, in case the wrong list is longer than the
        // answered count.
        b.answeredCount.text = "答题 ${item.answeredCount}  答对 ${maxOf(correct, 0)}  答错 ${wrong.size}"
        b.practiceTime.text = "用时 " + AnswerTypeNames.formatDuration(item.elapsed)
        // Average time is integer division of elapsed by answered count, so 125 over 20 gives 6
        // and the remainder is dropped.
        b.averageTime.text = "平均每题 " + AnswerTypeNames.formatDuration(if (item.answeredCount > 0) item.elapsed / item.answeredCount else 0L)
        val total = item.totalDoneCount + item.totalRemainCount
        b.totalAnsweredCount.text = "本次已做 ${item.totalDoneCount}"
        b.totalRemainCount.text = "剩余 ${item.totalRemainCount}"
        // The max is at least 1, so the bar has a valid range even when nothing is done or left.
        b.totalProgress.max = maxOf(total, 1)
        b.totalProgress.progress = item.totalDoneCount
        b.categoryTitle.isVisible = item.hasCategories
        b.reviewErrorQuestions.setOnClickListener {
            // An empty wrong list shows a toast instead of opening a review with no questions.
            if (wrong.isEmpty()) ToastUtils.showToast("本次练习暂无错题")
            else AnswerActivity.launchErrorQuestions(activity, wrong, item.labelId)
        }
        b.continuePractice.setOnClickListener {
            // Relaunches the practice with its original options, then finishes this result page so
            // it does not stay on the back stack.
            AnswerActivity.launchFromBundle(activity, item.options)
            activity.finish()
        }
    }
}

/** A category of the wrong-question book: its wrong questions; the mark opens its sub-categories, the row practises them. */
class CategoryViewBinder(private val itemClick: ItemClickListener, private val itemAction: ItemActionListener) :
    ItemViewBinder<ExerciseCategoryData, BindingHolder<SelnotiaExerciseResultCategoryItemBinding>>() {

    interface ItemClickListener {
        fun onItemClick(view: View, item: ExerciseCategoryData)
    }

    interface ItemActionListener {
        fun onItemAction(view: View, item: ExerciseCategoryData)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(SelnotiaExerciseResultCategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<SelnotiaExerciseResultCategoryItemBinding>, item: ExerciseCategoryData) {
        val b = holder.binding
        bindTree(b, item.level, !item.children.isNullOrEmpty(), item.isExpand)
        b.tvTitle.text = item.name
        // Shows count, the number of wrong questions, rather than the total, done and correct
        // counts that the practice-page binder shows.
        b.tvDesc.text = "错题 ${item.count} 道"
        b.llToggle.setOnClickListener { itemClick.onItemClick(it, item) }
        b.root.setOnClickListener { itemAction.onItemAction(it, item) }
    }
}

/** Indents a category row by its level and shows its expand mark when it has children. */
fun bindTree(b: SelnotiaExerciseResultCategoryItemBinding, level: Int, hasChildren: Boolean, expanded: Boolean) {
    // Left padding is 32 plus 48 per level, in pixels, so level 2 indents 128. The other paddings
    // are kept from the layout.
    b.root.setPadding(32 + level * 48, b.root.paddingTop, b.root.paddingRight, b.root.paddingBottom)
    // INVISIBLE rather than GONE keeps the mark's space, so leaves line up with siblings that have
    // children.
    b.ivToggle.visibility = if (hasChildren) View.VISIBLE else View.INVISIBLE
    b.ivToggle.rotation = if (expanded) 90f else 0f
    // The top connector appears below the root level. The bottom connector appears only while an
    // expanded node has children to link to.
    b.vToggleLineTop.isVisible = level > 0
    b.vToggleLineBottom.isVisible = hasChildren && expanded
}
