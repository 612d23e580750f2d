/*
 * Pages through the courses of one group. The group id arrives through newInstance's arguments,
 * and each page is fetched from MyCourseApi with the cursor the list hands over. Each row opens
 * the course's detail page by its goodsId.
 */
package courselist

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import api.MyCourseApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.course.CourseDetailActivity
import cn.selnotia.app.android.model.entity.study.MyCourseInfo
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.MultiTypeAdapter
import sz.SpacingItemDecoration
import sz.dp
import viewbinder.CourseItemBinder

/**
 * The courses of a course group, page by page; a tap opens the course.
 */
class CourseListFragment : BaseListFragment<MyCourseInfo>() {
    private var groupId = 0L

    override fun getStatName(): String = "课程组页面"

    override fun onContentInit(bundle: Bundle?) {
        // A missing bundle or key leaves the id at 0.
        groupId = bundle?.getLong(KEY_GROUP_ID) ?: 0L
    }

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        getStateLayout(recyclerView.context).setEmptyText("暂无课程")
        recyclerView.addItemDecoration(SpacingItemDecoration(dp(20)))
        adapter.register(MyCourseInfo::class.java, CourseItemBinder<MyCourseInfo> { CourseDetailActivity.start(requireContext(), it.goodsId) })
    }

    override fun createDataLoader(): DataLoader<MyCourseInfo> = object : DataLoader<MyCourseInfo> {
        // groupId is read each time a page loads, not when the loader is built.
        override fun loadPage(cursor: String?): CommonPageData<MyCourseInfo> = MyCourseApi().fetchCourses(groupId, cursor)
    }

    companion object {
        private const val KEY_GROUP_ID = "group_id"

        @JvmStatic
        fun newInstance(groupId: Long) = CourseListFragment().apply { arguments = Bundle().apply { putLong(KEY_GROUP_ID, groupId) } }
    }
}
