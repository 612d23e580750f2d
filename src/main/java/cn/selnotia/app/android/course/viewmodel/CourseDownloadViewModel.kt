/*
 * Keeps the course and one header per chapter, and rebuilds the flat row list in publish after
 * every change. Each row group is a header, followed by the chapter's non-live videos only while
 * that header is expanded.
 */
package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import base.BaseViewModel
import category.CategoryItem
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import livedata.LiveDataResource

/**
 * The rows of the download picker: each chapter's header followed, while it is unfolded, by its
 * videos (all unfolded at first).
 */
class CourseDownloadViewModel(app: Application) : BaseViewModel(app) {
    val items = LiveDataResource<List<Any>>()
    private var course: CourseDetailEntity? = null
    private val headers = mutableListOf<CategoryItem>()

    fun loadCourse(detail: CourseDetailEntity) {
        course = detail
        headers.clear()
        // Headers follow courseChapters in order, which publish relies on when it pairs them by
        // index. A null chapter name becomes an empty string.
        detail.courseChapters?.forEach { headers.add(CategoryItem(it.chapterId, it.name ?: "", true, true)) }
        publish()
    }

    /**
     * An unknown chapter id changes nothing but still republishes the same rows.
     */
    fun expandCategory(chapterId: Long) {
        headers.firstOrNull { it.id == chapterId }?.isExpanded = true
        publish()
    }

    fun collapseCategory(chapterId: Long) {
        headers.firstOrNull { it.id == chapterId }?.isExpanded = false
        publish()
    }

    private fun publish() {
        val list = mutableListOf<Any>()
        course?.courseChapters?.forEachIndexed { index, chapter ->
            val header = headers[index]
            list.add(header)
            if (header.isExpanded) {
                // Example: chapter A with videos v1, live v2 and v3, followed by collapsed chapter
                // B, gives [A, v1, v3, B].
                chapter.chapterVideos?.filter { it.type != cn.selnotia.app.android.model.entity.study.ChapterVideoEntity.TYPE_LIVE }
                    ?.let { list.addAll(it) }
            }
        }
        items.value = list
    }
}
