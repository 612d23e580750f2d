/*
 * Loads a course's homework and shows it as a flat list in which each chapter header is followed
 * by all of its questions. After the load, publishHomework sets homework and dataList together in
 * one runnable. removeChapterQuestions and insertChapterQuestions then collapse or expand a
 * chapter by removing or splicing its questions. Both return early until homework and dataList
 * hold values.
 */
package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.CourseHomework
import livedata.LiveDataResource
import livedata.PlayResultState
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils
import base.BaseViewModel
import api.CourseApi
import category.CategoryItem

class CourseWorkViewModel(app: Application) : BaseViewModel(app) {

    var homework = LiveDataResource<CourseHomework>()
    val loadStatus = LiveDataResource<PlayResultState>()
    //带章节标题的list
    val dataList = LiveDataResource<List<Any>>()

    fun loadHomework(courseId: Long, showLoading: Boolean) {
        SimpleLoader<CourseHomework>()
            .setShowLoading(showLoading)
            .loadTask {
                return@loadTask CourseApi().getHomework(courseId)
            }
            .onSuccess { resultData ->
                publishHomework(resultData)
            }
            .loadInto(null,loadStatus)
    }

    /**
     * Unlike the course learning list, every chapter starts expanded here, and a chapter with null
     * questions adds only its header.
     */
    private fun publishHomework(homework: CourseHomework) {
        val list = mutableListOf<Any>()
        homework.chapters?.forEach { chapter ->
            list.add(CategoryItem(chapter.chapterId, chapter.name?:"",true,true))
            chapter.chapterQuestions?.let {
                list.addAll(it)
            }
        }
        // Both values are set inside one runnable, so whoever reads dataList after it runs also
        // finds the matching homework, which the insert and remove calls need.
        ToastUtils.post(Runnable {
            this.homework.value = homework
            dataList.value = list
        })
    }

    /**
     * Collapses a chapter by removing its questions from the current list by equality and keeps
     * the header. It returns when the homework, its chapters, the list or the chapter is missing.
     */
    fun removeChapterQuestions(chapterId: Long){
        val homeworkEntity = homework.value
        if (homeworkEntity != null){
            if (homeworkEntity.chapters == null){
                return
            }
        }else{
            return
        }
        val listValue = dataList.value
        listValue?:return
        val chapter = homeworkEntity.chapters.firstOrNull{ it.chapterId == chapterId}
        chapter?:return
        val list = listValue.toMutableList()
        list.removeAll(chapter.chapterQuestions)
        dataList.postValue(list)
    }
    /**
     * Splices a chapter's questions in right after its header. Example: for [H1, q1, H2],
     * expanding chapter 2 finds H2 at index 2 and gives [H1, q1, H2, q2a, q2b].
     */
    fun insertChapterQuestions(chapterId: Long) {
        val detailEntity = homework.value
        if (detailEntity != null){
            if (detailEntity.chapters == null){
                return
            }
        }else{
            return
        }
        val listValue = dataList.value
        listValue?:return
        val chapter = detailEntity.chapters.firstOrNull{ it.chapterId == chapterId}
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
                        // The exception only breaks out of forEachIndexed. The empty catch
                        // discards it, and chapterSet blocks later matches.
                        throw Exception("finded")
                    }
                }
            }
        }catch (e: Exception){
        }
        // Nothing changes if the header is absent or the chapter has no questions.
        if (!chapterSet || CollectionUtils.isEmpty(chapter.chapterQuestions)){
            return
        }else{
            val list = mutableListOf<Any>()
            list.addAll(listValue.subList(0,insertPos+1))
            list.addAll(chapter.chapterQuestions!!)
            list.addAll(listValue.subList(insertPos+1,listValue.size))
            dataList.postValue(list)
        }
    }

}
