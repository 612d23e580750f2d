/*
 * Loads an exam result, optionally adds a server correction to it, and publishes it with a flat
 * category list as an ExamResultWrapper in wrapperLiveData, with errorLiveData passed to the
 * loader for failures. submitExam and getExamLog both go through getExamResponse, which rebuilds
 * categoryList. correctPaper updates the wrapper that is already published. toggleExpand edits
 * that same categoryList and republishes it, so it needs an earlier successful load.
 */
package cn.selnotia.app.android.answerresult.viewmodel

import android.app.Application
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.db.entity.ShenLunQuestionStatusEntity
import cn.selnotia.app.android.exercise.provider.ExamResultDataProvider
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.answer.QuestionCorrection
import cn.selnotia.app.android.sync.ExamResultResponse
import livedata.LiveDataResource
import livedata.PlayResultState
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils
import base.BaseViewModel
import iz.ServiceLocator
import rz.ExamResultRepository

class ExamResultViewModel(app: Application) : BaseViewModel(app) {

    val errorLiveData = LiveDataResource<PlayResultState>()
    /**
     * This flat list is shared: every wrapper built here holds this same instance, so clearing or
     * toggling it changes lists that were already published.
     */
    private val categoryList = ArrayList<CategoryData>()
    var wrapperLiveData = LiveDataResource<ExamResultWrapper>()
    /**
     * Only entries with status 2 are added. A correction refills the list, while updateStatusList
     * merges into it by code.
     */
    val shenLunStatusList = mutableListOf<ShenLunQuestionStatusEntity>()

    /**
     * When correct is set, the stored record's score, title and correction fields are overwritten
     * from a correction response before it is published; otherwise the record is published as
     * stored.
     */
    fun submitExam(localSyncId: Long, correct: Boolean = false) {
        getExamResponse {
            // A locally stored result without a uuid cannot be submitted
            ExamResultRepository.get(localSyncId)?.run {
                uuid?.let { examUuid ->
                    if (correct) {
                        val response = ServiceLocator.get(CorrectionViewModel.DataProvider::class.java)
                                .submitExamCorrection(examUuid)
                        correctRatio = response.scoringRate
                        score = response.score
                        totalScore = response.totalScore
                        isCorrected = true
                        title = response.title
                        titleType = response.titleType
                        // Cleared first so that statuses from an earlier correction do not remain.
                        shenLunStatusList.clear()
                        response.questionCorrections.forEach {
                            if (it.status == 2) {
                                shenLunStatusList.add(it.toStatusEntity())
                            }
                        }
                    }
                    // The let returns the record, so run yields it; a null uuid or a missing
                    // record yields null and reaches the throw below.
                    this
                }
            } ?: throw IllegalStateException("提交试卷数据异常")
        }
    }

    /**
     * Does nothing unless a wrapper is published and its response has a uuid. The task then
     * updates that same wrapper in place and leaves categoryList unchanged.
     */
    fun correctPaper() {
        wrapperLiveData.value?.let {
            it.examResponse.uuid?.let { examUuid ->
                SimpleLoader<ExamResultWrapper>()
                        .loadTask {
                            // The value is read again inside the task; if it is null by then, the
                            // task returns null without requesting a correction.
                            wrapperLiveData.value?.let { wrapper ->
                                val response = ServiceLocator.get(CorrectionViewModel.DataProvider::class.java)
                                        .submitExamCorrection(examUuid)
                                wrapper.examResponse.correctRatio = response.scoringRate
                                wrapper.examResponse.score = response.score
                                wrapper.examResponse.totalScore = response.totalScore
                                wrapper.examResponse.isCorrected = true
                                wrapper.examResponse.title = response.title
                                wrapper.examResponse.titleType = response.titleType
                                shenLunStatusList.clear()
                                response.questionCorrections.forEach {
                                    if (it.status == 2) {
                                        shenLunStatusList.add(it.toStatusEntity())
                                    }
                                }
                                return@loadTask wrapper
                            } ?: return@loadTask wrapperLiveData.value
                        }
                        .onCancel {
                            ToastUtils.showToast(R.string.selnotia__net_error)
                        }
                        .loadInto(wrapperLiveData, errorLiveData)
            }
        }
    }

    fun getExamLog(uuid: String) {
        getExamResponse {
            ServiceLocator.get(ExamResultDataProvider::class.java)
                    .getExamResult(uuid)
        }
    }

    /**
     * Only exerciseLogId, code and status are copied; no other field is set here.
     */
    private fun QuestionCorrection.toStatusEntity(): ShenLunQuestionStatusEntity {
        val entity = ShenLunQuestionStatusEntity()
        entity.logId = exerciseLogId
        entity.code = code
        entity.status = status
        return entity
    }

    /**
     * If fetcher returns null, the task returns null instead of a wrapper.
     */
    private fun getExamResponse(fetcher: () -> ExamResultResponse?) {
        SimpleLoader<ExamResultWrapper>()
                .loadTask {
                    fetcher()?.let {
                        // Cleared first so that a repeated load replaces the list rather than
                        // appending to it. The list starts with top-level items only: these get
                        // level 0 and their direct children get level 1.
                        categoryList.clear()
                        it.itemList?.run {
                            forEach { checkItem ->
                                checkItem.level = 0
                                if (CollectionUtils.isNotEmpty(checkItem.getChildren())) {
                                    checkItem.getChildren().forEach { child ->
                                        child.level = 1
                                    }
                                }
                            }
                            categoryList.addAll(this)
                        }
                        return@loadTask ExamResultWrapper(it, categoryList)
                    }
                    return@loadTask null
                }

                .onCancel {
                    ToastUtils.showToast(R.string.selnotia__net_error)
                }
                .loadInto(wrapperLiveData, errorLiveData)
    }

    // Expands or collapses an item by inserting or removing its children in the flat list
    fun toggleExpand(toggleItem: CategoryData) {
        // Example: in [A, B], a collapsed A with children a1, a2 expands to [A, a1, a2, B] by
        // inserting at i + 1 = 1; collapsing removes a1, a2 and any grandchildren shown below
        // them. Returning right after the change stops iteration over the list that was just
        // modified.
        categoryList.forEachIndexed { i, item ->
            if (item == toggleItem && CollectionUtils.isNotEmpty(toggleItem.getChildren())) {
                if (toggleItem.isExpand) {
                    toggleItem.isExpand = false
                    if (CollectionUtils.isNotEmpty(item.getChildren())) {
                        item.getChildren().forEach { child ->
                            child.isExpand = false
                            if (CollectionUtils.isNotEmpty(child.getChildren())) {
                                categoryList.removeAll(child.getChildren())
                            }
                        }
                        categoryList.removeAll(item.getChildren())
                    }
                } else {
                    toggleItem.isExpand = true
                    if (CollectionUtils.isNotEmpty(item.getChildren())) {
                        categoryList.addAll(i + 1, item.getChildren())
                    }
                }
                // A new wrapper around the same list is posted so that observers see a new value;
                // without a loaded wrapper, nothing is posted.
                wrapperLiveData.value?.let {
                    wrapperLiveData.postValue(ExamResultWrapper(it.examResponse, categoryList))
                }
                return
            }
        }
    }

    /**
     * Entries of another type, or with a status other than 2, are skipped. Each kept entry
     * replaces the first stored entry with the same code and is appended at the end.
     */
    fun updateStatusList(list: List<QuestionStatusEntity>) {
        list.forEach {
            if (it !is ShenLunQuestionStatusEntity) {
                return@forEach
            }
            if (it.status == 2) {
                shenLunStatusList.firstOrNull {item -> item.code == it.code }?.let { item ->
                    shenLunStatusList.remove(item)
                }
                shenLunStatusList.add(it)
            }
        }
    }

    /**
     * categoryList here is the view model's shared list, not a copy.
     */
    class ExamResultWrapper(val examResponse: ExamResultResponse, val categoryList: List<CategoryData>)
}
