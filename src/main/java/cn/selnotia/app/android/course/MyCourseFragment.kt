/*
 * Lists the user's courses using BaseListFragment in a single unpaged load. Clicking a row opens
 * that course's learning page through the web launcher.
 */
package cn.selnotia.app.android.course

import android.graphics.Color
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import api.MyCourseApi
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.study.MyCourseInfo
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.MultiTypeAdapter
import q1.WebLauncher
import sz.SpacingItemDecoration
import sz.dp
import viewbinder.CourseItemBinder

class MyCourseFragment : BaseListFragment<MyCourseInfo>() {

    override fun getStatName(): String = "我的课程"

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        recyclerView.context.let { getStateLayout(it) }.setEmptyText("暂无课程内容")
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.addItemDecoration(SpacingItemDecoration(dp(20)))
        // The course name is URI-encoded so characters such as spaces or & stay inside the
        // courseName query parameter.
        adapter.register(MyCourseInfo::class.java, CourseItemBinder {
            WebLauncher.open("https://course.example/course/learn?courseId=${it.courseId}&courseName=${Uri.encode(it.name)}")
        })
    }

    override fun isPagingEnabled(): Boolean = false

    override fun createDataLoader(): DataLoader<MyCourseInfo> = MyCourseDataLoader

    /**
     * The companion object is itself the loader, so createDataLoader returns the same instance
     * each time, while every load creates a new MyCourseApi.
     */
    companion object MyCourseDataLoader : DataLoader<MyCourseInfo> {

        override fun loadPage(cursor: String?): CommonPageData<MyCourseInfo> {
            return MyCourseApi().fetchPage(cursor)
        }
    }
}
