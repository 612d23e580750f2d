/*
 * Drives an answer-correction screen: public methods start background work on ThreadPool, call a
 * DataProvider got from ServiceLocator, and publish results through LiveDataResource fields the UI
 * observes. checkLogin, checkPrerogative, submitCorrection and startCorrection share stateLiveData
 * as a busy flag. Each sets it to loading on the calling thread, and the worker posts the final
 * state when done. startCorrection chains the steps: it gets and caches a reference code, fetches
 * the detail, asks DialogHelper for permission, then submits, reporting each outcome as a status
 * code. Fetched and submitted details pass through attachReferences and bindScorePoints before
 * they are posted.
 */
package cn.selnotia.app.android.answer.viewmodel

import android.app.Application
import android.os.Bundle
import base.BaseViewModel
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.db.dao.QuestionStatusDao
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity
import cn.selnotia.app.android.model.entity.answer.ExamCorrectionResponse
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.sync.QuestionStatus
import livedata.DataResult
import livedata.LiveDataResource
import livedata.PlayResultState
import prerogative.CountdownCallback
import prerogative.DialogHelper
import iz.ArgsFactory
import iz.ServiceLocator
import record.RecordApi
import cn.callalin.android.core.utils.CollectionUtils
import cn.callalin.android.core.utils.ToastUtils

class CorrectionViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        /**
         * Status codes carried in StatusResult.status; only startCorrection posts them. Negative
         * values mark failures, and CODE_DONE marks a countdown callback that returned a remaining
         * count.
         */
        const val CODE_OK = 0
        const val CODE_DONE = 1
        const val CODE_NOT_SUPPORTED = -1
        const val CODE_DETAIL_FAILED = -2
        const val CODE_CHECK_FAILED = -3
        const val CODE_SUBMIT_FAILED = -4
    }

    /**
     * Read by checkPrerogative, keyed by question code; nothing in this class writes it, so an
     * entry must be put in from outside before that method can submit.
     */
    val detailCache: MutableMap<String, CorrectionDetailEntity> = LinkedHashMap()
    val summaryCache: MutableMap<String, List<CorrectionSummaryEntity>> = LinkedHashMap()
    val correctionTimesLiveData = LiveDataResource<Int?>()
    val detailLiveData = LiveDataResource<CorrectionDetailEntity>()
    val submitLiveData = LiveDataResource<CorrectionDetailEntity>()
    val summaryLiveData = LiveDataResource<SummaryBundle>()
    val listLoadState = LiveDataResource<PlayResultState?>()
    val stateLiveData = LiveDataResource<PlayResultState?>()
    val checkLiveData = LiveDataResource<CheckResult>()
    val statusLiveData = LiveDataResource<StatusResult>()
    /**
     * Maps a question code to the code returned by RecordApi().submit, so a repeated
     * startCorrection for the same question skips recording again.
     */
    var referenceCache: MutableMap<String, String> = LinkedHashMap()

    class SummaryBundle(
        var code: String = "",
        var items: List<CorrectionSummaryEntity?>?,
    )

    /**
     * passed is null when the login check failed, because checkLogin posts result.data whatever
     * the outcome.
     */
    class CheckResult(
        var code: String = "",
        var passed: Boolean?,
    )

    /**
     * status holds one of the companion CODE_ values.
     */
    class StatusResult(
        var code: String = "",
        var status: Int,
    )

    fun checkLogin(questionCode: String) {
        // The busy check and the loading set happen before the thread hop, so a second call while
        // the request is running returns here.
        if (stateLiveData.value is PlayResultState.LoadingState) {
            return
        }
        stateLiveData.value = PlayResultState.loading()
        ThreadPool.execute {
            val result = DataResult.runCatching {
                ServiceLocator.get(DataProvider::class.java).loginCallback()
            }
            // Posted on failure as well, with passed null, alongside the state derived from the
            // same result.
            checkLiveData.postValue(CheckResult(questionCode, result.data))
            stateLiveData.postValue(PlayResultState.from(result))
        }
    }

    fun clearQuestionStatus(questionCode: String) {
        // Runs on the calling thread with no ThreadPool hop, unlike the other loaders here.
        QuestionStatusDao.deleteByCode(questionCode)
    }

    fun checkPrerogative(question: SimpleQuestionData) {
        // Shares the single loading guard with checkLogin, submitCorrection and startCorrection,
        // so only one of these flows runs at a time.
        if (stateLiveData.value !is PlayResultState.LoadingState) {
            stateLiveData.value = PlayResultState.loading()
        } else {
            return
        }
        DialogHelper.checkCorrection(false, object : CountdownCallback {
            override fun onPrerogative(info: PrerogativeEntity) {
                // Submits only when a detail is cached for this question code; otherwise the
                // loading state ends as failed.
                detailCache[question.code]?.apply {
                    // showLoading is false because this flow already set loading; with true, the
                    // guard in submitCorrection would see LoadingState and return without
                    // submitting.
                    submitCorrection(logId, question.materialIds, false)
                } ?: stateLiveData.postValue(PlayResultState.failed())
            }

            override fun onRemainCount(integer: Int?) {
                integer?.apply {
                    correctionTimesLiveData.postValue(this)
                }
                // A null count ends the flow as failed; any count, including 0, is published first
                // and the flow ends as done.
                stateLiveData.postValue(if (integer == null) PlayResultState.failed() else PlayResultState.done())
            }
        })
    }

    fun loadSummaryList(code: String) {
        ThreadPool.execute {
            val result = DataResult.runCatching {
                ServiceLocator.get(DataProvider::class.java).getRecentCorrectionSummaryList(code)
            }
            // Failures are dropped and no state is posted, so observers only ever receive
            // successful lists; null data becomes an empty list.
            if (result.isSuccess) {
                ToastUtils.post {
                    val list = result.data?.itemList ?: ArrayList()
                    // The code travels with the list so an observer can ignore a bundle that
                    // belongs to another question.
                    summaryLiveData.postValue(SummaryBundle(code, list))
                }
            }
        }
    }

    fun loadCorrectionDetail(logId: String, materialIds: List<Long?>?) {
        // Reports on listLoadState rather than stateLiveData and has no busy guard, so it can run
        // alongside the guarded flows.
        ThreadPool.execute {
            val result = DataResult.runCatching {
                ServiceLocator.get(DataProvider::class.java).getCorrectionDetail(logId)
            }
            val state = PlayResultState.from(result)
            if (result.isSuccess) {
                result.data?.apply {
                    attachReferences(materialIds, structures)
                    bindScorePoints(this)
                    detailLiveData.postValue(this)
                }
            }
            // Posted on both outcomes; a success with null data posts this state but no detail.
            listLoadState.postValue(state)
        }
    }

    fun submitCorrection(
        logId: String,
        materialIds: List<Long?>?,
        showLoading: Boolean = true,
    ) {
        // With showLoading false the guard is skipped entirely, so the caller must already own the
        // loading state; this call will post its end.
        if (showLoading) {
            if (stateLiveData.value !is PlayResultState.LoadingState) {
                stateLiveData.value = PlayResultState.loading()
            } else {
                return
            }
        }
        ThreadPool.execute {
            val result = DataResult.runCatching {
                ServiceLocator.get(DataProvider::class.java).submitCorrection(logId)
            }
            if (result.isSuccess) {
                result.data?.apply {
                    attachReferences(materialIds, structures)
                    bindScorePoints(this)
                    submitLiveData.postValue(this)
                }
            }
            stateLiveData.postValue(PlayResultState.from(result))
        }
    }

    fun startCorrection(questionStatus: QuestionStatus, question: SimpleQuestionData) {
        if (stateLiveData.value !is PlayResultState.LoadingState) {
            stateLiveData.value = PlayResultState.loading()
        } else {
            return
        }
        ThreadPool.execute thread@{
            // A cache hit skips recording. On a miss, a failed record ends the flow with its own
            // state, and a success with null data falls into the failed branch below.
            var refCode = referenceCache[question.code]
            if (refCode == null) {
                val result = DataResult.runCatching { RecordApi().submit(questionStatus) }
                val state = PlayResultState.from(result)
                if (result.isFailure) {
                    stateLiveData.postValue(state)
                    return@thread
                }
                refCode = result.data
            }
            if (refCode == null) {
                stateLiveData.postValue(PlayResultState.failed())
                return@thread
            }
            val code = refCode
            referenceCache[question.code] = code
            // Two checks gate the dialog: the question must support correction, and then the
            // fetched detail must too.
            if (question.isSupportCorrection) {
                val detailResult = DataResult.runCatching {
                    ServiceLocator.get(DataProvider::class.java).getCorrectionDetail(code)
                }
                val detailState = PlayResultState.from(detailResult)
                if (detailResult.isSuccess) {
                    val detail = detailResult.data
                    // Posted even when null, and every successful fetch also starts a summary list
                    // refresh on its own thread.
                    detailLiveData.postValue(detail)
                    loadSummaryList(questionStatus.code)
                    if (detail == null || !detail.isSupportCorrection) {
                        stateLiveData.postValue(detailState)
                        return@thread
                    }
                    // The submit is handed to ThreadPool again rather than run inside the
                    // callback.
                    DialogHelper.checkCorrection(false, object : CountdownCallback {
                        override fun onPrerogative(info: PrerogativeEntity) {
                            ThreadPool.execute {
                                val submitResult = DataResult.runCatching {
                                    ServiceLocator.get(DataProvider::class.java).submitCorrection(code)
                                }
                                if (submitResult.isSuccess) {
                                    submitResult.data?.apply {
                                        attachReferences(question.materialIds, structures)
                                        bindScorePoints(this)
                                        submitLiveData.postValue(this)
                                        // CODE_OK is posted only when the submit returns a
                                        // non-null detail; a success with null data posts the
                                        // state but no status.
                                        statusLiveData.postValue(StatusResult(question.code, CODE_OK))
                                    }
                                } else {
                                    statusLiveData.postValue(
                                        StatusResult(
                                            question.code,
                                            CODE_SUBMIT_FAILED
                                        )
                                    )
                                }
                                stateLiveData.postValue(PlayResultState.from(submitResult))
                            }
                        }

                        override fun onRemainCount(integer: Int?) {
                            integer?.apply {
                                correctionTimesLiveData.postValue(this)
                            }
                            statusLiveData.postValue(
                                StatusResult(
                                    question.code,
                                    if (integer == null) CODE_CHECK_FAILED else CODE_DONE
                                )
                            )
                            stateLiveData.postValue(if (integer == null) PlayResultState.failed() else PlayResultState.done())
                        }
                    })
                } else {
                    stateLiveData.postValue(detailState)
                    statusLiveData.postValue(StatusResult(question.code, CODE_DETAIL_FAILED))
                }
            } else {
                // Unsupported questions end as done, not failed, and observers tell them apart by
                // CODE_NOT_SUPPORTED.
                stateLiveData.postValue(PlayResultState.done())
                statusLiveData.postValue(StatusResult(question.code, CODE_NOT_SUPPORTED))
            }
        }
    }

    // Labels each score point source with its 1-based position in the material list.
    private fun attachReferences(
        materialIds: List<Long?>?,
        structures: List<CorrectionDetailEntity.ScoreStructure?>?,
    ) {
        if (materialIds == null || structures == null) {
            return
        }

        // Null structures, score point lists, points and sources are skipped at each level, so
        // partial data is labelled as far as it goes.
        structures.map { it?.scorePoints }.forEach {
            it?.filter {
                CollectionUtils.isNotEmpty(it?.sources)
            }?.flatMap { it?.sources ?: ArrayList() }?.forEach {
                // Example: with materialIds [10, 20], a source with materialId 20 gets index 1 and
                // so suffix 2; a materialId not in the list gets indexOf -1 and so suffix 0.
                it?.reference = "资料" + (materialIds.indexOf(it.materialId) + 1)
            }
        }
    }

    // Links each scoring word to the first score point with a matching id.
    private fun bindScorePoints(detail: CorrectionDetailEntity) {
        // Details of any other correction type leave their scoring words unlinked.
        if (detail.correctionType != 3) {
            return
        }
        // Structures are scanned in order and the break keeps the first match. For example,
        // scorePointId 7 with points of id 7 in structures 0 and 2 links to the one in structure
        // 0. A word whose id matches nothing keeps whatever scorePoint it already held.
        detail.scoringWords.forEach { scoringWord ->
            for (scorePoints in detail.structures.map { it.scorePoints }) {
                val scorePoint = scorePoints.firstOrNull { sp -> sp.id == scoringWord.scorePointId }
                if (scorePoint != null) {
                    scoringWord.scorePoint = scorePoint
                    break
                }
            }
        }
    }

    abstract class DataProvider(bundle: Bundle) : ArgsFactory(bundle) {
        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun loginCallback(): Boolean

        @get:Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract val correctionTimes: Int
        /**
         * Unlike the members around it, this property and submitExamCorrection declare no
         * exceptions.
         */
        abstract val correctionExamTimes: Int

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getRecentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity>

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun getCorrectionDetail(logId: String): CorrectionDetailEntity

        @Throws(ApiException::class, HttpException::class, InternalException::class)
        abstract fun submitCorrection(logId: String): CorrectionDetailEntity

        abstract fun submitExamCorrection(examLogId: String): ExamCorrectionResponse
    }
}
