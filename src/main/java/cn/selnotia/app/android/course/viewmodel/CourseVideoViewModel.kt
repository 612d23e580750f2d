package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import api.CourseApi
import api.VideoViewApi
import base.BaseViewModel
import cn.callalin.android.ui.framework.fetcher.ThreadPool

/**
 * Tells the server what the user plays and how far they got; failures are dropped.
 */
class CourseVideoViewModel(app: Application) : BaseViewModel(app) {

    fun recordPlay(videoId: Long) {
        ThreadPool.execute { runCatching { VideoViewApi().recordPlay(videoId) } }
    }

    fun saveProgress(courseId: Long, videoId: Long, chapterVideoId: Long, position: Long) {
        ThreadPool.execute { runCatching { CourseApi().submitLearnRecord(courseId, videoId, position, 0) } }
    }
}
