/*
 * Shows the user's recently learned courses in one list from CourseApi, with paging off.
 * RecordBinder fills each row with the course name, a progress line, a live badge and the cover.
 * Tapping a row continues the course in its learning screen.
 */
package courses

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import api.CourseApi
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.course.CourseLearningActivity
import cn.selnotia.app.android.databinding.SelnotiaLearnRecordItemBinding
import cn.selnotia.app.android.model.entity.study.LearnRecord
import image.ImageLoader
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import sz.SpacingItemDecoration
import sz.dp

/**
 * The courses the user learned lately, with the lesson learned last; a tap goes on learning.
 */
class RecentStudyFragment : BaseListFragment<LearnRecord>() {

    override fun getStatName(): String = "最近学习"

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        getStateLayout(recyclerView.context).setEmptyText("暂无学习记录")
        // A white list background makes the spacing gaps between rows show white too.
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.addItemDecoration(SpacingItemDecoration(dp(20)))
        adapter.register(LearnRecord::class.java, RecordBinder())
    }

    override fun isPagingEnabled(): Boolean = false

    override fun createDataLoader(): DataLoader<LearnRecord> = object : DataLoader<LearnRecord> {
        override fun loadPage(cursor: String?): CommonPageData<LearnRecord> = CourseApi().getRecentStudy(cursor)
    }

    /**
     * The click listener is set again on every bind, so a reused row opens the course it currently
     * shows.
     */
    class RecordBinder : ItemViewBinder<LearnRecord, RecordBinder.Holder>() {
        class Holder(val binding: SelnotiaLearnRecordItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaLearnRecordItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: LearnRecord) {
            val b = holder.binding
            b.name.text = item.name
            /**
             * With no last lesson name, the line shows the course's number of lessons instead.
             */
            b.learningProgress.text = if (item.videoName.isNullOrEmpty()) "共${item.period}节课" else "上次学到：${item.videoName}"
            /**
             * The live badge's whole included layout is hidden when the course is not live.
             */
            b.liveStatus.root.visibility = if (item.isLive) View.VISIBLE else View.GONE
            ImageLoader.displayImage(b.cover, item.cover?.url, R.drawable.selnotia__default_pic, 0, null)
            b.root.setOnClickListener { CourseLearningActivity.start(it.context, item.courseId, item.name) }
        }
    }
}
