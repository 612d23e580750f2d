/*
 * Loads one course's detail and turns its chapters into a flat list of chapter headers and videos
 * in dataList, with at most one chapter opened. It also tracks that course's download state in
 * downloadQueue. While loading the detail, the loader task blocks until the repository callback
 * returns the course's downloaded items, then fills downloadQueue and optionally posts the
 * prerogative before publishDetail runs. Expanding or collapsing a chapter edits dataList in place
 * of a reload, and both edits do nothing until courseDetail and dataList hold values. Live URLs,
 * learn-record uploads and per-item download status updates are separate calls.
 */
package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.CourseDetailEntity
import cn.selnotia.app.android.model.entity.study.LiveUrlEntity
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import app.callback.ValueCallback
import livedata.LiveDataResource
import livedata.PlayResultState
import cn.callalin.android.core.utils.CollectionUtils
import base.BaseViewModel
import api.CourseApi
import api.PrerogativeApi
import category.CategoryItem
import download.DownloadStatusMapper
import download.ItemCategoryHolder
import repository.DownloadRepository
import java.util.concurrent.CountDownLatch

class CourseLearnViewModel(app: Application) : BaseViewModel(app) {

    var courseDetail = LiveDataResource<CourseDetailEntity>()
    var prerogative = LiveDataResource<PrerogativeEntity>()

    private var liveStatus : LiveDataResource<PlayResultState>?=null
    private var liveUrl : LiveDataResource<LiveUrlEntity>?=null
    val loadStatus = LiveDataResource<PlayResultState>()
    //带章节标题的list
    val dataList = LiveDataResource<List<Any>>()
    val downloadItems = LiveDataResource<List<ItemCategoryHolder>>()
    /**
     * Shared download state for the screen. Lookups use lastOrNull, so the entry added most
     * recently wins when ids repeat.
     */
    val downloadQueue:MutableList<ItemCategoryHolder> = mutableListOf()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadCourseDetail(courseId: Long, needGetPrerogative: Boolean, showLoading: Boolean) {
        SimpleLoader<CourseDetailEntity>()
            .setShowLoading(showLoading)
            .loadTask {
                val result = CourseApi().getCourseDetail(courseId)
                // Cleared first so the queue holds only items from this course's fetch below.
                // The queue is only changed on the main thread.
                mainHandler.post { downloadQueue.clear() }
                // The repository answers through a callback, so the latch turns it into a blocking
                // wait inside the task; if onResult never fires, await never returns and the
                // detail is never published.
                val countDownLatch = CountDownLatch(1)
                val holders = mutableListOf<ItemCategoryHolder>()
                DownloadRepository.fetchDownloadItems(courseId, object : ValueCallback<List<ItemCategoryHolder>> {
                    override fun onResult(value: List<ItemCategoryHolder>) {
                        holders.addAll(
                            value
                                .filter { it.getStatus() == DownloadItemStatus.DOWNLOADED }
                        )
                        countDownLatch.countDown()
                    }
                })
                countDownLatch.await()
                if (holders.isNotEmpty()){
                    // Only items with DOWNLOADED status reach the queue here. The add is posted
                    // after the clear posted above, so it runs after it on the main looper.
                    mainHandler.post { downloadQueue.addAll(holders) }
                }
                if (needGetPrerogative){
                    // postValue is used because this runs inside the loader task, before onSuccess
                    // publishes the detail.
                    prerogative.postValue(PrerogativeApi().getPrerogative(courseId,2))
                }
                return@loadTask result
            }
            .onSuccess { resultData ->
                publishDetail(resultData)
            }
            .loadInto(null,loadStatus)
    }

    /**
     * A positive live video id wins, otherwise the learn id is used: live 12 gives 12, live 0 with
     * learn 7 gives 7, and both 0 gives 0, which publishDetail treats as no video chosen yet.
     */
    fun resolvePlayVideoId(resultData: CourseDetailEntity): Long = if (resultData.getLiveVideoId() > 0) resultData.getLiveVideoId() else resultData.getLearnVideoId()

    /**
     * Every chapter adds a header, but only one chapter adds its videos. With no video chosen,
     * that is the first chapter; otherwise it is the first chapter holding the chosen video id. If
     * no chapter holds it, every chapter stays collapsed.
     */
    private fun publishDetail(resultData: CourseDetailEntity) {
        val list = mutableListOf<Any>()
        var hasUnfoldVideo = false
        resultData.getCourseChapters()?.forEach { chapter ->
            val chapterCategory = CategoryItem(chapter.getChapterId(), chapter.getName() ?: "", false, true)
            list.add(chapterCategory)
            if (resolvePlayVideoId(resultData) <= 0 && !hasUnfoldVideo) {
                //刚进来还没确定视频时展开第一章的视频
                hasUnfoldVideo = true
                chapterCategory.setExpanded(true)
                chapter.getChapterVideos()?.let { list.addAll(it) }
            }else if (resolvePlayVideoId(resultData) > 0 && !hasUnfoldVideo){
                //根据id找到章节view
                chapter.getChapterVideos()?.forEach{
                    if (it.getVideoId() == resolvePlayVideoId(resultData)){
                        chapterCategory.setExpanded(true)
                        chapter.getChapterVideos()?.let { list.addAll(it) }
                        hasUnfoldVideo = true
                    }
                }
            }
        }
        // Both are posted, so they arrive asynchronously. insertChapterVideos and
        // removeChapterVideos return early until courseDetail.value and dataList.value are set.
        courseDetail.postValue(resultData)
        dataList.postValue(list)
    }

    /**
     * Rebuilds the list for trial viewing: every header gets a trial label when its chapter
     * supports trial, and only the first chapter is expanded, whatever video is selected.
     * courseDetail is not changed.
     */
    fun showTrialChapters(detail: CourseDetailEntity) {
        val list = mutableListOf<Any>()
        var hasUnfoldVideo = false
        detail.getCourseChapters()?.forEach { chapter ->
            val chapterCategory = CategoryItem(chapter.getChapterId(), chapter.getName() ?: "", false, false, if (chapter.isSupportTrial()) "可试听" else null)
            list.add(chapterCategory)
            //展开第一章的视频
            if (!hasUnfoldVideo) {
                chapterCategory.setExpanded(true)
                chapter.getChapterVideos()?.let { list.addAll(it) }
                hasUnfoldVideo = true
            }
        }
        dataList.postValue(list)
    }

    /**
     * Collapses a chapter by removing its videos from the current list by equality. The header
     * stays in place. It quietly returns when the detail, its chapters, the list or the chapter is
     * missing.
     */
    fun removeChapterVideos(chapterId: Long){
        val detailEntity = courseDetail.value
        if (detailEntity != null){
            if (detailEntity.getCourseChapters() == null){
                return
            }
        }else{
            return
        }
        val listValue = dataList.value
        listValue?:return
        val chapter = detailEntity.getCourseChapters()?.firstOrNull{ it.chapterId == chapterId}
        chapter?:return
        val list = listValue.toMutableList()
        list.removeAll(chapter.getChapterVideos())
        dataList.postValue(list)
    }

    /**
     * Each call makes a fresh status and URL pair and detaches this owner from the previous pair.
     * A slower earlier request then fills LiveData objects nobody observes any more. The pair
     * comes back as status first and URL second.
     */
    fun observeLiveUrl(owner: LifecycleOwner, courseId:Long, chapterVideoId:Long): Pair<LiveDataResource<PlayResultState>, LiveDataResource<LiveUrlEntity>>{
        liveStatus?.removeObservers(owner)
        liveUrl?.removeObservers(owner)
        val status = LiveDataResource<PlayResultState>()
        val result = LiveDataResource<LiveUrlEntity>()
        liveUrl = result
        liveStatus = status
        SimpleLoader<LiveUrlEntity>()
            .loadTask {
                return@loadTask CourseApi().getLiveUrl(courseId, chapterVideoId)
            }
            .loadInto(result,status)
        return status to result
    }

    /**
     * Expands a chapter by splicing its videos in right after its header. Example: for [H1, v1,
     * v2, H2, H3], expanding chapter 3 finds H3 at index 4 and gives [H1, v1, v2, H2, H3, v3a,
     * v3b].
     */
    fun insertChapterVideos(chapterId: Long) {
        val detailEntity = courseDetail.value
        if (detailEntity != null){
            if (detailEntity.getCourseChapters() == null){
                return
            }
        }else{
            return
        }
        val listValue = dataList.value
        listValue?:return
        val chapter = detailEntity.getCourseChapters()!!.firstOrNull{ it.chapterId == chapterId}
        chapter?:return
        //找到当前章节的位置
        var chapterSet = false
        var insertPos = 0
        try {
            listValue.forEachIndexed{index:Int,any:Any ->
                if (!chapterSet && any is CategoryItem){
                    if (any.getId() == chapterId){
                        chapterSet = true
                        insertPos = index
                        // Throwing is the only way out of forEachIndexed early. The empty catch
                        // swallows it, and chapterSet keeps any later header with the same id from
                        // moving insertPos.
                        throw Exception("finded")
                    }
                }
            }
        }catch (e: Exception){
        }
        // Nothing changes if the header is not in the list, for example when the list was rebuilt,
        // or if the chapter has no videos.
        if (!chapterSet || CollectionUtils.isEmpty(chapter.getChapterVideos())){
            return
        }else{
            val list = mutableListOf<Any>()
            list.addAll(listValue.subList(0,insertPos+1))
            list.addAll(chapter.getChapterVideos()!!)
            list.addAll(listValue.subList(insertPos+1,listValue.size))
            dataList.postValue(list)
        }
    }

    /**
     * Replaces the queue with every item for the course, whatever its status, unlike
     * loadCourseDetail, which keeps only downloaded ones. downloadItems is given the queue object
     * itself, so later queue changes show through it.
     */
    fun loadDownloadItems(courseId: Long) {
        DownloadRepository.fetchDownloadItems(courseId, object : ValueCallback<List<ItemCategoryHolder>> {
            override fun onResult(value: List<ItemCategoryHolder>) {
                downloadQueue.clear()
                downloadQueue.addAll(value)
                downloadItems.value = downloadQueue
            }
        })
    }

    /**
     * Runs on ThreadPool and does not wait. LearnRecordTask swallows every failure, so the caller
     * never learns whether the record was saved.
     */
    fun submitLearnRecord(courseId:Long, chapterId: Long, duration:Long){
        ThreadPool.execute(LearnRecordTask(courseId,chapterId,duration))
    }

    private class LearnRecordTask(val courseId:Long, val chapterId: Long, val duration:Long): Runnable{
        override fun run() {
            try {
                CourseApi().submitLearnRecord(courseId,chapterId,duration,0)
            }catch (e:Throwable){
            }
        }
    }

    fun isDownloaded(courseId: Long, sourceId: String) : Boolean {
        // An item counts only if both its group id equals the course id as a string and its source
        // id matches.
        val holder = downloadQueue.lastOrNull{ it.getGroupId() == courseId.toString() && it.getSourceId() == sourceId }
        if (holder != null && holder.getStatus() == DownloadItemStatus.DOWNLOADED){
            return true
        }
        return false
    }

    /**
     * For a known item, the mapped status is set and emitted as a one-item list; a null status
     * then also drops it from the queue. For an unknown id, the item is fetched from the
     * repository, the status argument is not used, and the fetched item is stored as it comes.
     */
    fun updateDownloadStatus(resourceId: Long, status: Int? = null) {
        val holder = downloadQueue.lastOrNull{ it.getId() == resourceId}
        if (holder != null){
            holder.setStatus(DownloadStatusMapper.toItemStatus(status))
            downloadItems.value = listOf(holder)
            if (status == null) {
                downloadQueue.remove(holder)
            }
        }else{
            DownloadRepository.fetchDownloadItem(resourceId, object : ValueCallback<ItemCategoryHolder> {
                override fun onResult(value: ItemCategoryHolder) {
                    // The queue is checked again because an entry with this id may have been added
                    // while the fetch was running. Any such entry is replaced, not duplicated.
                    var hadReserved = downloadQueue.lastOrNull{ it.getId() == resourceId}
                    if (hadReserved == null) {
                        downloadQueue.add(value)
                    } else {
                        downloadQueue.remove(hadReserved)
                        downloadQueue.add(value)
                    }
                    downloadItems.value = listOf(value)
                }
            })
        }
    }

}
