/*
 * Loads a practice screen's data on background threads and publishes each result into one of three
 * LiveDataResource holders, which the getters below expose as the same objects. The summary uses
 * the constructor's labelId and a provider found through ServiceLocator. The course-channel and
 * book-list loads take their label id as an argument and hand threading and delivery to
 * SimpleLoader.
 */
package cn.selnotia.app.android.main.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.main.model.UserExerciseSummary
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity
import cn.selnotia.app.android.model.entity.study.EBook
import livedata.DataResult
import livedata.LiveDataResource
import base.BaseViewModel
import api.EBookApi
import iz.ServiceLocator
import java.util.concurrent.Callable
import api.CourseChannelApi

class PracticeSubViewModel(app: Application, private val labelId: Long) : BaseViewModel(app) {

    private val summary = LiveDataResource<UserExerciseSummary>()
    private val courseChannel = LiveDataResource<CourseChannelDetailEntity>()
    private val bookList = LiveDataResource<List<EBook>>()

    val summaryData: LiveDataResource<UserExerciseSummary>
        get() = summary

    val courseChannelData: LiveDataResource<CourseChannelDetailEntity>
        get() = courseChannel

    val bookListData: LiveDataResource<List<EBook>>
        get() = bookList

    /**
     * Runs on ThreadPool and wraps the provider call in DataResult.runCatching. On failure nothing
     * is posted, so observers keep the previous summary. postValue is used because this code runs
     * off the main thread.
     */
    fun loadSummary() {
        ThreadPool.execute {
            val result = DataResult.runCatching(Callable {
                ServiceLocator.getProvider(UserExerciseDataProvider::class.java).getSummary(labelId)
            })
            // 仅在请求成功时更新数据
            if (result.isSuccess()) {
                (summaryData as MutableLiveData<Any?>).postValue(result.getData())
            }
        }
    }

    /**
     * Uses the labelId passed to this method, not the constructor's, and feeds the loaded entity
     * into courseChannel through SimpleLoader.
     */
    fun getCourseChannel(labelId: Long) {
        SimpleLoader<CourseChannelDetailEntity>()
            .loadTask { CourseChannelApi().getCourseChannel(labelId) }
            .loadInto(courseChannel, null)
    }

    fun getBookList(labelId: Long) {
        SimpleLoader<List<EBook>>()
            .loadTask { EBookApi().getBookList(labelId, null, 5).itemList }
            .loadInto(bookList, null)
    }
}
