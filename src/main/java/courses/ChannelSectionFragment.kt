/*
 * Lists the courses of one channel section page by page. The section and label ids come from the
 * hosting activity's intent, and each page is fetched from CourseChannelApi. Each row opens the
 * course's detail page by its goodsId.
 */
package courses

import androidx.recyclerview.widget.RecyclerView
import api.CourseChannelApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.course.CourseChannelSectionActivity
import cn.selnotia.app.android.course.CourseDetailActivity
import cn.selnotia.app.android.model.entity.study.MyCourseInfo
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.MultiTypeAdapter
import sz.SpacingItemDecoration
import sz.dp
import viewbinder.CourseItemBinder

/**
 * All courses of a channel section, by the section (and label) its activity was started with;
 * a tap opens the course.
 */
class ChannelSectionFragment : BaseListFragment<MyCourseInfo>() {

    override fun getStatName(): String = "栏目列表页"

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        getStateLayout(recyclerView.context).setEmptyText("暂无课程")
        recyclerView.addItemDecoration(SpacingItemDecoration(dp(20)))
        adapter.register(MyCourseInfo::class.java, CourseItemBinder<MyCourseInfo> { CourseDetailActivity.start(requireContext(), it.goodsId) })
    }

    override fun createDataLoader(): DataLoader<MyCourseInfo> {
        // requireActivity throws unless the fragment is attached when the loader is made. A
        // missing id is sent as 0.
        val intent = requireActivity().intent
        val sectionId = intent.getLongExtra(CourseChannelSectionActivity.EXTRA_SECTION_ID, 0L)
        val labelId = intent.getLongExtra(CourseChannelSectionActivity.EXTRA_LABEL_ID, 0L)
        // Both ids stay fixed for this loader, so each page only passes a new cursor.
        return object : DataLoader<MyCourseInfo> {
            override fun loadPage(cursor: String?): CommonPageData<MyCourseInfo> =
                CourseChannelApi().getSectionCourses(sectionId, labelId, cursor)
        }
    }
}
