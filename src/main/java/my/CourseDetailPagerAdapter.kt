package my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import category.CategoryItem
import category.CategoryItemBinder
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.core.utils.ToastUtils
import cn.selnotia.app.android.R
import cn.selnotia.app.android.course.CourseVideoActivity
import cn.selnotia.app.android.databinding.SelnotiaCourseChapterChildrenItemBinding
import cn.selnotia.app.android.databinding.SelnotiaTeacherListItemBinding
import cn.selnotia.app.android.model.entity.study.ChapterVideoEntity
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.TeacherEntity
import image.ImageLoader
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The course detail's two pages: the introduction (text and teachers) and the outline, whose trial
 * videos can be watched.
 */
class CourseDetailPagerAdapter(
    fm: FragmentManager,
    private val detail: CourseDetailEntity,
    private val supportTrial: Boolean,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "课程介绍" else "课程大纲"

    override fun getItem(position: Int): Fragment =
        (if (position == 0) IntroFragment() else OutlineFragment()).apply {
            arguments = Bundle().apply { putSerializable(EXTRA_DETAIL, detail) }
        }

    /**
     * The mark beside a tab title: the outline shows one when a chapter can be tried.
     */
    fun getTabBadge(index: Int): Int = if (index == 1 && supportTrial) R.drawable.selnotia__ic_trial_badge else 0

    abstract class ListFragment : Fragment() {
        protected val adapter = MultiTypeAdapter()
        protected val detail: CourseDetailEntity
            get() = requireArguments().getSerializable(EXTRA_DETAIL) as CourseDetailEntity

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            RecyclerView(inflater.context).apply {
                layoutManager = LinearLayoutManager(inflater.context)
                adapter = this@ListFragment.adapter
            }
    }

    class IntroFragment : ListFragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            adapter.register(String::class.java, TextBinder())
            adapter.register(TeacherEntity::class.java, TeacherBinder())
            adapter.items = listOfNotNull(detail.introduction) + (detail.teachers ?: emptyList())
        }
    }

    class OutlineFragment : ListFragment() {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            adapter.register(CategoryItem::class.java, CategoryItemBinder(object : CategoryItemBinder.CategoryItemListener {
                override fun onCategoryClick(categoryItem: CategoryItem) = Unit
            }))
            adapter.register(ChapterVideoEntity::class.java, ChapterVideoBinder(detail))
            val items = mutableListOf<Any>()
            detail.courseChapters?.forEach { chapter ->
                items.add(CategoryItem(chapter.chapterId, chapter.name ?: "", true, false, if (chapter.isSupportTrial) "可试听" else null))
                chapter.chapterVideos?.let { items.addAll(it) }
            }
            adapter.items = items
        }
    }

    class TextBinder : ItemViewBinder<String, RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
            val padding = DimenUtils.dip2px(20f)
            return object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(padding, padding, padding, padding)
                setTextColor(0xFF333333.toInt())
                textSize = 15f
            }) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
            (holder.itemView as TextView).text = item
        }
    }

    class TeacherBinder : ItemViewBinder<TeacherEntity, TeacherBinder.Holder>() {
        class Holder(val binding: SelnotiaTeacherListItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaTeacherListItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: TeacherEntity) {
            holder.binding.tvName.text = item.name
            holder.binding.tvIntroduction.text = item.description
            ImageLoader.displayImage(holder.binding.ivTeacher, item.avatar, R.drawable.selnotia__ic_default_avatar, 0, null)
        }
    }

    /**
     * A video of the outline; a trial one plays on tap.
     */
    class ChapterVideoBinder(private val detail: CourseDetailEntity) :
        ItemViewBinder<ChapterVideoEntity, ChapterVideoBinder.Holder>() {
        class Holder(val binding: SelnotiaCourseChapterChildrenItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaCourseChapterChildrenItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: ChapterVideoEntity) {
            val b = holder.binding
            b.name.text = item.name
            b.period.text = item.chapterDuration
            b.tvTryListen.visibility = if (item.isTrial) View.VISIBLE else View.GONE
            b.tvComingSoon.visibility = if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_UN_STARTED) View.VISIBLE else View.GONE
            b.liveStatus.root.visibility = if (item.viewStatus == ChapterVideoEntity.VIEW_STATUS_LIVING) View.VISIBLE else View.GONE
            b.statusLabel.text = if (item.type == ChapterVideoEntity.TYPE_LIVE) "直播" else ""
            b.root.setOnClickListener {
                val video = item.video
                if (item.isTrial && video != null) {
                    CourseVideoActivity.launch(it.context, detail.courseId, detail.name, video, item.videoId, item.name)
                } else {
                    ToastUtils.showToast("报名后即可学习")
                }
            }
        }
    }

    companion object {
        const val EXTRA_DETAIL = "course_detail"
    }
}
