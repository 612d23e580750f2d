/*
 * Shows one course channel as a single vertical list. The channel id is read from the fragment's
 * arguments and drives one load of the channel's sections into a LiveData. That LiveData's
 * observer flattens the sections into a mixed list of title rows and course rows for a
 * MultiTypeAdapter. Tapping a title opens that section's page, and tapping a course opens its
 * detail. Instances should come from newInstance, since onViewCreated calls requireArguments for
 * the id.
 */
package home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.CourseHomeApi
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.common.viewbinder.SectionTitleViewBinder
import cn.selnotia.app.android.course.CourseChannelSectionActivity
import cn.selnotia.app.android.course.CourseDetailActivity
import cn.selnotia.app.android.databinding.SelnotiaChannelCourseListItemBinding
import cn.selnotia.app.android.databinding.SelnotiaCourseFragmentBinding
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity
import image.ImageLoader
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter
import sz.toSimpleString

/**
 * One course channel: its sections, each a title and its courses.
 */
class CourseChannelFragment : Fragment() {
    private lateinit var binding: SelnotiaCourseFragmentBinding
    /**
     * This is the adapter's backing list, passed by reference. show therefore clears and refills
     * it in place and then notifies the adapter.
     */
    private val items = Items()
    private val adapter = MultiTypeAdapter(items)
    /**
     * Holds the last loaded sections. The title click looks sections up here, so a tap before the
     * load delivers a value is ignored.
     */
    private val sections = MutableLiveData<List<CourseChannelDetailEntity>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelnotiaCourseFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.register(SectionTitleViewBinder.Model::class.java, SectionTitleViewBinder().setListener { v, model ->
            val section = sections.value?.firstOrNull { it.name == model.title } ?: return@setListener
            CourseChannelSectionActivity.start(v.context, section.sectionId, null, section.name)
        })
        adapter.register(CourseSubjectEntity::class.java, CourseBinder())
        binding.recycleView.layoutManager = LinearLayoutManager(view.context)
        binding.recycleView.adapter = adapter
        // The observer is bound to the view's lifecycle, so it stops with the view while the
        // fragment itself may live on.
        sections.observe(viewLifecycleOwner) { show(it) }
        // getLong returns 0 if the key is absent, but requireArguments throws when the fragment
        // has no arguments at all.
        val channelId = requireArguments().getLong(KEY_CHANNEL_ID)
        // The sections are loaded each time the view is created, for example again when the
        // fragment's view is rebuilt.
        SimpleLoader<List<CourseChannelDetailEntity>>()
            .loadTask { CourseHomeApi().getChannelSections(channelId) }
            .loadInto(sections, null)
    }

    private fun show(list: List<CourseChannelDetailEntity>) {
        items.clear()
        list.forEach { section ->
            if (!section.hiddenName) {
                items.add(SectionTitleViewBinder.Model(section.name).setShowAction(section.showMore).setAction("更多"))
            }
            // Only subjects whose detailData is a CourseSubjectEntity become rows. Other detail
            // types are dropped, and a null subject list adds nothing.
            section.subjects.orEmpty().mapNotNullTo(items) { it.detailData as? CourseSubjectEntity }
        }
        // The whole list is rebuilt, so the entire adapter is refreshed rather than single rows.
        adapter.notifyDataSetChanged()
    }

    class CourseBinder : ItemViewBinder<CourseSubjectEntity, CourseBinder.Holder>() {
        class Holder(val binding: SelnotiaChannelCourseListItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaChannelCourseListItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: CourseSubjectEntity) {
            with(holder.binding) {
                introductionLayout.tvTitle.text = item.name
                introductionLayout.tvCourseDesc.text = item.introduction
                introductionLayout.tvCourseTime.text = item.duration
                // For a period of 12 this reads "共12期".
                introductionLayout.tvCourseCount.text = "共${item.period}期"
                tvCourseUserCount.text = "${item.buyCount}人已学"
                // A minPrice of 0 or less shows "免费" instead of a price; 19.5 shows as "¥"
                // followed by toSimpleString's form of it.
                tvPrice.text = if (item.minPrice > 0) "¥${item.minPrice.toSimpleString()}" else "免费"
                tvTryListen.visibility = if (item.supportTrial) View.VISIBLE else View.GONE
                // Fills up to three avatar views in order. With two teachers the third view is
                // hidden, and teachers past the third are not shown.
                listOf(ivTeacherHeadOne, ivTeacherHeadTwo, ivTeacherHeadThree).forEachIndexed { i, iv ->
                    val teacher = item.teachers?.getOrNull(i)
                    iv.visibility = if (teacher == null) View.GONE else View.VISIBLE
                    if (teacher != null) ImageLoader.displayImage(iv, teacher.avatar, 0, 0, null, 0)
                }
            }
            holder.itemView.setOnClickListener { CourseDetailActivity.start(it.context, item.goodsId) }
        }
    }

    companion object {
        private const val KEY_CHANNEL_ID = "channel_id"

        /**
         * The id travels in the arguments bundle, so a fragment recreated by the system reads the
         * same channel.
         */
        fun newInstance(channelId: Long) = CourseChannelFragment().apply {
            arguments = Bundle().apply { putLong(KEY_CHANNEL_ID, channelId) }
        }
    }
}
