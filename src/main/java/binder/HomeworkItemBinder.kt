/*
 * Binds one chapter video's practice questions as a row, with a progress count, a status label and
 * a mark on the video learned last. setLearnVideoId only stores the id that each bind compares
 * against. It does not refresh rows, so the caller must notify the adapter after setting it.
 */
package binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaCourseHomeworkItemBinding
import cn.selnotia.app.android.model.entity.study.CourseHomework
import me.drakeet.multitype.ItemViewBinder

/**
 * The questions of one chapter video: how many are done, and a mark on the video learned last. A
 * tap answers them.
 */
class HomeworkItemBinder(
    private val activity: Activity,
    private val onClick: (CourseHomework.ChapterQuestionsBean) -> Unit,
) : ItemViewBinder<CourseHomework.ChapterQuestionsBean, HomeworkItemBinder.ViewHolder>() {

    class ViewHolder(val binding: SelnotiaCourseHomeworkItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This stays 0 until set, so before then only an item whose videoId is 0 gets the mark.
     */
    private var learnVideoId = 0L

    fun setLearnVideoId(learnVideoId: Long) {
        this.learnVideoId = learnVideoId
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(SelnotiaCourseHomeworkItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: CourseHomework.ChapterQuestionsBean) {
        val b = holder.binding
        b.name.text = item.name
        b.period.text = item.teacherName
        b.currentLabel.visibility = if (item.videoId == learnVideoId) View.VISIBLE else View.GONE
        b.tvProgress.text = "${item.finishedQuestionCount}/${item.totalQuestionCount}"
        // The order of checks matters: a zero or negative total reads as no questions before the
        // completion check runs. Otherwise 0/0 would pass finished >= total and show as done.
        b.statusLabel.text = when {
            item.totalQuestionCount <= 0 -> "暂无习题"
            item.finishedQuestionCount >= item.totalQuestionCount -> "已完成"
            else -> "去练习"
        }
        b.root.setOnClickListener { onClick(item) }
    }
}
