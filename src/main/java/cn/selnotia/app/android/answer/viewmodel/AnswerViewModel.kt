/*
 * Backs an answering screen: loads a paper from whichever source was registered through
 * addDataSource, tracks which questions are correct, wrong or blank, saves answers, and handles
 * favorites and wrong-question removal. Loading runs on ThreadPool workers and publishes results
 * with postValue. Network results for favorites, wrong removal and question batches are handed
 * back through ToastUtils.post before any LiveData is set. The code, wrong and blank sets feed the
 * three count LiveData objects, which every mark and clear method adjusts by the difference from
 * the previous state. observe must run before loadData or any answer method, because it assigns
 * questionStateManager, and the sources must be added before loadData.
 */
package cn.selnotia.app.android.answer.viewmodel

import android.app.Application
import android.content.DialogInterface
import android.text.TextUtils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.db.dao.QuestionStatusDao
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.db.entity.ShenLunQuestionStatusEntity
import cn.selnotia.app.android.db.entity.ShenlunExamQuestionEntity
import cn.selnotia.app.android.db.entity.UnderlineInfo
import cn.selnotia.app.android.db.entity.XingceExamQuestionEntity
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.selnotia.app.android.model.entity.answer.BasePaper
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData
import cn.selnotia.app.android.model.entity.answer.PaperChapter
import cn.selnotia.app.android.model.entity.answer.ShenLunPaper
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.model.entity.study.PrerogativeEntity
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.QuestionFavoriteCountChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent

import practice.DonePracticeChecker

import livedata.DataResult
import livedata.LiveDataResource
import livedata.PlayResultState

import cn.callalin.android.core.utils.StringUtils
import cn.callalin.android.core.utils.ToastUtils

import base.BaseViewModel

import callback.ResultCallback

import iz.ServiceLocator

import prerogative.CountdownCallback
import timing.CountdownTimer
import prerogative.DialogHelper
import prerogative.ReviewCountListener

import cn.selnotia.app.android.arch.ArchActivity

import prerogative.OnPrerogativeFailed
import prerogative.OnPrerogativeLoaded
import prerogative.OnPrerogativeRecord
import prerogative.PrerogativeLoader

import remote.AnswerUploader
import remote.FavoriteApi
import remote.WrongQuestionApi

import store.ExamStore
import store.ShenLunQuestionStore
import store.XingCeQuestionStore

import sz.AnalyticsHelper
import util.ContextUtils
import sz.LoginHelper
import helper.PrefHelper

import source.LocalStatusSource
import source.PageDataSource
import source.PaperSource
import source.XingCeExamSource
import source.QuestionListSource
import source.QuestionStateManager
import source.ShenLunExamSource

import kotlin.math.max
import kotlin.math.min

/**
 * answerType selects behaviour throughout. Value 2 is the timed exam path, which uses ExamStore
 * progress, a global countdown and paper submission. Values 4, 5, 13 and 14 skip answer uploads,
 * and value 5 seeds the counts from stored exam statuses.
 */
class AnswerViewModel(
    application: Application,
    val labelId: Long,
    val answerType: Int,
    val repository: AnswerDataProvider,
    val exerciseTypeForLocation: String? = null
) : BaseViewModel(application) {

    /**
     * Assigned only in observe from repository.getQuestionStateManager(), so any earlier access
     * throws. Several members cast it to a specific subtype and silently do nothing when the cast
     * fails.
     */
    lateinit var questionStateManager: QuestionStateManager
    var pageDataSource: PageDataSource? = null
    private var countdownTimerInternal: CountdownTimer? = null
    /**
     * Created on first access from ExamStore's elapsed time for the examId current at that moment.
     * Touching it before a paper load has set examId therefore builds the timer from the default
     * -1, and that timer is then kept.
     */
    val countdownTimer: CountdownTimer
        get() = countdownTimerInternal ?: CountdownTimer(ExamStore.getElapsedTime(examId), 500).also {
            countdownTimerInternal = it
        }
    var paperSource: PaperSource? = null
    var xingCePaperSource: XingCeExamSource? = null

    /**
     * Must be called on the main thread because it reads and sets loadStateLiveData synchronously.
     * A call made while a load is in progress is dropped. The shenLun source takes precedence over
     * the xingCe source, which takes precedence over the chapter source.
     */
    @MainThread
    fun loadData() {
        if (loadStateLiveData.value is PlayResultState.LoadingState) {
            return
        }
        loadStateLiveData.value = PlayResultState.loading()
        if (shenLunPaperSource != null) {
            loadShenLunPaper()
        } else if (xingCePaperSource != null) {
            loadXingCePaper()
        } else {
            loadChapterPaper()
        }
    }
    var shenLunPaperSource: ShenLunExamSource? = null
    var needRefresh = false
    /**
     * Ordered codes of every question in the paper, used for navigation, batch fetching and
     * picking the next question after a removal.
     */
    val questionCodeList = LiveDataResource<ArrayList<String>>()
    val chapterListLiveData = LiveDataResource<List<PaperChapter>>()
    /**
     * correctCodes, wrongCodes and blankCodes are kept disjoint by markCorrect, markWrong and
     * markBlank, which add a code to one set and remove it from the other two. clearState removes
     * a code from all three.
     */
    private val correctCodes = mutableSetOf<String>()
    /**
     * Only a RecordStateManager provides this list, and it is that manager's whole status list
     * rather than a filter over correctCodes. Any other manager type yields an empty list.
     */
    val correctQuestionList: List<QuestionStatusEntity>
        get() {
            val statusMgr = questionStateManager as? QuestionStateManager.RecordStateManager
            return statusMgr?.getStatusList() ?: arrayListOf()
        }
    private val wrongCodes = mutableSetOf<String>()
    /**
     * Looks up a status for each code in wrongCodes. Codes without a stored status are skipped, so
     * the list can be shorter than wrongCodes.
     */
    val wrongQuestionList: List<QuestionStatusEntity>
        get() {
            val wrongList = arrayListOf<QuestionStatusEntity>()
            for (code in wrongCodes) {
                val t = (questionStateManager as? QuestionStateManager.RecordStateManager)?.getStatus(code)
                if (t != null) {
                    wrongList.add(t)
                }
            }
            return wrongList
        }
    private val blankCodes = mutableSetOf<String>()
    private val correctCountLiveData = LiveDataResource<Int>()
    private val wrongCountLiveData = LiveDataResource<Int>()
    private val blankCountLiveData = LiveDataResource<Int>()
    val correctCountData: LiveData<Int>
        get() = correctCountLiveData
    val wrongCountData: LiveData<Int>
        get() = wrongCountLiveData
    val blankCountData: LiveData<Int>
        get() = blankCountLiveData

    /**
     * Returns the same object as correctCountData.
     */
    fun getCorrectCount(): LiveData<Int> {
        return correctCountLiveData
    }

    fun getWrongCount(): LiveData<Int> {
        return wrongCountLiveData
    }

    /**
     * Also acts as the re-entry guard for loadData. It leaves the loading state only when a worker
     * posts the final result.
     */
    val loadStateLiveData = LiveDataResource<PlayResultState>()
    val videoStateLiveData = LiveDataResource<PlayResultState>()
    /**
     * Stays -1 until a ShenLun or XingCe paper load assigns it on the worker thread. Underlines,
     * timers and exam progress are keyed by this value.
     */
    var examId: Long = -1
    val basePaperLiveData = LiveDataResource<BasePaper>()
    val shenLunPaperLiveData = LiveDataResource<ShenLunPaper>()
    /**
     * Holds one timer per question code, created by getQuestionTimer and stopped in onCleared.
     */
    private val countdownTimers = mutableMapOf<String, CountdownTimer>()
    /**
     * Cache of full question data. It is filled by the paper loads and by requestQuestion, and
     * read by getQuestionData.
     */
    private val questionDataMap = mutableMapOf<String, SimpleQuestionData>()
    /**
     * Fallback styles taken from the chapter listings. getQuestionStyle uses them when no full
     * data is cached for a code.
     */
    private val questionStyleMap = mutableMapOf<String, Int>()
    private val currentQuestionCodeLiveData = LiveDataResource<String>()
    private val currentQuestionDataLiveData = LiveDataResource<SimpleQuestionData>()
    /**
     * Maps each code of an in-flight batch to that batch's shared result LiveData. It is read and
     * written only on the main thread, inside requestQuestion and the runnable it posts back.
     */
    private val pendingRequests = mutableMapOf<String, LiveDataResource<PlayResultState>>()
    val answerCountLiveData = LiveDataResource<Int>()
    /**
     * questionNotes and questionTags store only non-zero values, so an absent entry and 0 read the
     * same.
     */
    private val questionNotes = mutableMapOf<String, Int>()
    private val questionTags = mutableMapOf<String, Int>() // 题目标签细分
    val favoriteLiveData = LiveDataResource<Boolean>()
    val loadingLiveData = LiveDataResource<Boolean>()
    var submitEnabledLiveData: LiveDataResource<Boolean> = LiveDataResource()
    val totalCountLiveData = LiveDataResource<Int>()
    val prerogativeLiveData = LiveDataResource<PrerogativeEntity>()

    /**
     * Runs entirely on a worker thread. It syncs pending uploads, loads the chapters, preloads
     * record states for every listed code, recomputes the three counts, and only then picks a
     * current question.
     */
    private fun loadChapterPaper() {
        ThreadPool.execute {
            val source = paperSource
            val result = DataResult.runCatching {
                AnswerUploader.syncAll(true)
                source?.loadChapters().also { paper ->
                    (questionStateManager as? QuestionStateManager.RecordStateManager)
                        ?.loadStates(paper?.chapterList.orEmpty().flatMap { c -> c.questions.orEmpty().map { it.code } })
                    var correctCount = 0
                    var wrongCount = 0
                    var blankCount = 0
                    // Stored statuses are replayed through saveAnswer with count recalculation
                    // off, and this loop tallies the counts itself. A status-0 entry counts as
                    // blank unless answerType is 14 and its answer is empty. For example, with
                    // type 14 an empty status-0 answer adds nothing, while with type 3 it adds one
                    // to blankCount.
                    if (source is LocalStatusSource) {
                        source.loadStatuses()?.forEach {
                            val logId = (it as? ShenLunQuestionStatusEntity)?.getLogId()
                            saveAnswer(it.code, it.answer, it.status, false, logId, false)
                            when (it.status) {
                                0 -> if (answerType != 14 || !it.answer.isNullOrEmpty()) {
                                    blankCount++
                                }
                                1 -> correctCount++
                                2 -> wrongCount++
                            }
                        }
                    } else paper?.chapterList?.forEach { chapterEntity ->
                        chapterEntity.questions.forEach { baseQuestionData ->
                            val questionCode = baseQuestionData.code
                            if (isCorrect(questionCode)) {
                                correctCount++
                            } else if (isWrong(questionCode)) {
                                wrongCount++
                            } else if (isBlank(questionCode)) {
                                blankCount++
                            }
                        }
                    }
                    correctCountLiveData.postValue(correctCount)
                    wrongCountLiveData.postValue(wrongCount)
                    blankCountLiveData.postValue(blankCount)
                }
            }
            if (result.isSuccess()) {
                if (source is QuestionListSource) {
                    for (questionData in source.getQuestions()) {
                        questionDataMap[questionData.code] = questionData
                    }
                }
                val paper = result.getData()
                // The current code is kept if it is still in the new list, otherwise paper.current
                // is used, otherwise the first code. For example, with list [a, b, c] and a
                // previous code of x, paper.current is used when it is listed, and otherwise a is
                // chosen.
                val questionCodeList = updateChapters(paper?.chapterList)
                var code = currentQuestionCodeLiveData.value
                if (code == null || !questionCodeList.contains(code)) {
                    code = paper?.current
                }
                if (code == null || !questionCodeList.contains(code)) {
                    code = questionCodeList.elementAtOrNull(0)
                }
                if (code != null) {
                    setCurrentQuestionCode(code, true)
                }
            }
            // Posted after the counts and the current code, so observers of the load state see
            // those values already queued.
            loadStateLiveData.postValue(PlayResultState.from(result))
        }
    }

    private fun loadShenLunPaper() {
        // The source is captured before the worker starts, so a later addDataSource call does not
        // affect this load.
        val source = shenLunPaperSource
        ThreadPool.execute {
            val paperResult = DataResult.runCatching {
                AnswerUploader.syncAll(true)
                source?.loadPaper()
            }
            val paper = paperResult.getData()
            if (paperResult.isSuccess() && paper != null) {
                examId = paper.examId
                // bindExam runs before any status replay, so the saved states belong to this exam.
                questionStateManager.bindExam(examId)
                if (source is LocalStatusSource) {
                    var newBlankCount = 0
                    source.loadStatuses()?.forEach {
                        if (!it.answer.isNullOrBlank()) {
                            val logId = (it as? ShenLunQuestionStatusEntity)?.getLogId()
                            // Only non-blank saved answers are restored, all with status 0. The
                            // blank count is tallied here and posted once after the loop.
                            if (!isBlank(it.code)) {
                                newBlankCount++
                            }
                            saveAnswer(it.code, it.answer, 0, false, logId, false)
                        }
                    }
                    // The new count is added to the existing value instead of replacing it.
                    blankCountLiveData.postValue((blankCountLiveData.value ?: 0) + newBlankCount)
                } else {
                    // Without local statuses, the manager receives a code-to-entity map of the
                    // stored questions for this exam.
                    val m = mutableMapOf<String, ShenlunExamQuestionEntity>()
                    for (item in ShenLunQuestionStore.getQuestions(paper.examId)) {
                        m[item.code] = item
                    }
                    (questionStateManager as? QuestionStateManager.ShenLunStateManager)?.setQuestions(m)
                }
                // ShenLun papers have no chapters, so every question is wrapped in one synthetic
                // chapter to keep chapterListLiveData uniform.
                val chapter = PaperChapter.dumpChapter()
                val questionCodeList = arrayListOf<String>()
                val questionList = arrayListOf<BaseQuestionData>()
                paper.questions?.forEach {
                    questionCodeList.add(it.code)
                    questionList.add(it)
                    questionDataMap[it.code] = it
                }
                chapter.setQuestions(questionList)
                chapterListLiveData.postValue(listOf(chapter))
                this@AnswerViewModel.questionCodeList.postValue(questionCodeList)
                basePaperLiveData.postValue(paper)
                shenLunPaperLiveData.postValue(paper)
                // Type 2 resumes the exam's saved current code, falling back to the first
                // question. Types 5 and 14 always start at the first question, and any other type
                // leaves the current code unchanged.
                when (answerType) {
                    2 -> {
                        val exam = ExamStore.getExam(examId)
                        val currentQuestionCode = exam?.currentQuestionCode
                            ?: questionCodeList.elementAtOrNull(0)
                        if (currentQuestionCode != null) {
                            setCurrentQuestionCode(currentQuestionCode, true)
                        }
                    }
                    5,
                    14 -> {
                        questionCodeList.elementAtOrNull(0)?.let {
                            this@AnswerViewModel.setCurrentQuestionCode(it, true)
                        }
                    }
                }
            }
            loadStateLiveData.postValue(PlayResultState.from(paperResult))
        }
    }

    private fun loadXingCePaper() {
        ThreadPool.execute {
            val paperResult = DataResult.runCatching {
                AnswerUploader.syncAll(true)
                xingCePaperSource?.load()
            }
            val paper = paperResult.getData()
            if (paperResult.isSuccess() && paper != null) {
                examId = paper.examId
                questionStateManager.bindExam(examId)
                val paperSource = xingCePaperSource
                // Local statuses are replayed through saveAnswer with recalculation off. For type
                // 2, saveAnswer does not touch the sets, so all three counts posted below stay at
                // whatever the sets already held.
                if (paperSource is LocalStatusSource) {
                    paperSource.loadStatuses()?.forEach {
                        saveAnswer(it.code, it.answer, it.status, false, needSetNeedRefresh = false)
                    }
                } else {
                    val m = mutableMapOf<String, XingceExamQuestionEntity>()
                    for (item in XingCeQuestionStore.getQuestions(paper.examId)) {
                        m[item.code] = item
                        // Only type 5 seeds the sets from the stored statuses. Status values other
                        // than 0, 1 or 2 are ignored.
                        if (answerType == 5) {
                            when (item.status) {
                                0 -> blankCodes.add(item.code)
                                1 -> correctCodes.add(item.code)
                                2 -> wrongCodes.add(item.code)
                            }
                        }
                    }
                    (questionStateManager as? QuestionStateManager.XingCeStateManager)?.setQuestions(m)
                }
                correctCountLiveData.postValue(correctCodes.size)
                wrongCountLiveData.postValue(wrongCodes.size)
                blankCountLiveData.postValue(blankCodes.size)
                val chapterCodes = updateChapters(paper.chapters)
                basePaperLiveData.postValue(paper)
                // Only type 2 chooses a current code here, using the exam's saved code or else the
                // first chapter code.
                if (answerType == 2) {
                    val exam = ExamStore.getExam(examId)
                    val currentQuestionCode = exam?.currentQuestionCode
                        ?: chapterCodes.elementAtOrNull(0)
                    if (currentQuestionCode != null) {
                        setCurrentQuestionCode(currentQuestionCode, true)
                    }
                }
            }
            loadStateLiveData.postValue(PlayResultState.from(paperResult))
        }
    }

    /**
     * Unfavorites the current question. On success, the question is dropped from the list and its
     * counts are undone.
     */
    fun removeFavorite() {
        val questionCode = currentQuestionCodeLiveData.value
        val questionCodeList = this.questionCodeList.value
        if (questionCode != null && questionCodeList != null) {
            toggleFavorite(questionCode, false) {
                if (it) {
                    removeQuestion(questionCode, questionCodeList)
                    clearState(questionCode)
                }
            }
        } else {
            ToastUtils.showToast(R.string.selnotia__net_error)
        }
    }

    /**
     * Without a login, it only asks the user to sign in. Without a current code or a loaded code
     * list, it returns silently.
     */
    fun removeWrong() {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.requireLogin("做题页", object : LoginHelper.LoginCallback() {})
            return
        }
        val questionCode = currentQuestionCodeLiveData.value ?: return
        val questionCodeList = questionCodeList.value ?: return
        ThreadPool.execute(RemoveWrongRunnable(questionCode, questionCodeList))
    }

    private inner class RemoveWrongRunnable(
        private val code: String,
        private val list: ArrayList<String>
    ) : Runnable {
        /**
         * The network call runs on the worker, and any exception is treated as failure. The UI and
         * state changes run in the posted runnable.
         */
        override fun run() {
            val result = runCatching {
                WrongQuestionApi().remove(code)
            }.getOrDefault(false)!!
            ToastUtils.post(Runnable {
                if (result) {
                    // The question is reset in DonePracticeChecker as well as in the local sets
                    // before it leaves the list.
                    DonePracticeChecker.markBlank(code)
                    clearState(code)
                    ToastUtils.showToast("已经移除")
                    removeQuestion(code, list)
                    LiveBus.post(QuestionWrongCountChangedEvent(labelId))
                } else {
                    ToastUtils.showToast(R.string.selnotia__net_error)
                }
            })
        }
    }

    /**
     * Does nothing for exam type 2. Otherwise it saves the location on a worker thread when
     * exerciseTypeForLocation is non-empty, then uploads.
     */
    fun saveNote() {
        if (answerType != 2) {
            val questionCode = currentQuestionCodeLiveData.value ?: return
            ThreadPool.execute {
                exerciseTypeForLocation?.let {
                    if (StringUtils.isNotEmpty(it)) {
                        AnswerUploader.saveLocation(questionCode, it)
                    }
                }
                AnswerUploader.upload()
            }
        }
    }

    /**
     * Stops the global timer and every per-question timer, so no timer outlives the screen.
     */
    override fun onCleared() {
        super.onCleared()
        countdownTimerInternal?.stop()
        countdownTimers.values.forEach { it.stop() }
        countdownTimers.clear()
    }

    fun getQuestionData(questionCode: String): SimpleQuestionData? {
        return questionDataMap[questionCode]
    }

    fun currentQuestionCode(): LiveData<String> {
        return currentQuestionCodeLiveData
    }

    private val sortModeLiveData = LiveDataResource<Int>()

    /** The order chosen in the settings: 0 the practice's own, 1 by the time of the answer. */
    fun sortMode(): LiveDataResource<Int> = sortModeLiveData

    fun examTitle(): String = basePaperLiveData.value?.examName ?: ""

    fun paperId(): Long = basePaperLiveData.value?.paperId ?: 0L

    /** Sets the source of its kind; a null source (a kind the answer type has none of) is skipped. */
    fun addDataSource(source: Any?) {
        // The first matching branch wins, so an object that implements several of these types is
        // stored only in the first one listed. Any other type, including null, is ignored.
        when (source) {
            is XingCeExamSource -> xingCePaperSource = source
            is ShenLunExamSource -> shenLunPaperSource = source
            is PaperSource -> paperSource = source
            is PageDataSource -> pageDataSource = source
        }
    }

    /**
     * Pass post = true from worker threads. With false, the value is set synchronously, which
     * requires the main thread.
     */
    fun setCurrentQuestionCode(code: String?, post: Boolean = false) {
        if (post) {
            currentQuestionCodeLiveData.postValue(code)
        } else {
            currentQuestionCodeLiveData.value = code
        }
    }

    fun setCurrentQuestionData(data: SimpleQuestionData?, post: Boolean = false) {
        if (post) {
            currentQuestionDataLiveData.postValue(data)
        } else {
            currentQuestionDataLiveData.value = data
        }
    }

    fun updateCurrentFlag(flag: Boolean) {
        val currentQuestionCode = currentQuestionCodeLiveData.value ?: return
        questionStateManager.setFlag(currentQuestionCode, flag)
    }

    fun setQuestionNote(code: String, note: Int) {
        if (note == 0) {
            questionNotes.remove(code)
        } else {
            questionNotes[code] = note
        }
    }

    fun getStateCount(): Int {
        return questionStateManager.stateCount()
    }

    fun getStatusEntity(questionCode: String): QuestionStatusEntity? {
        return (questionStateManager as? QuestionStateManager.RecordStateManager)?.getStatus(questionCode)
    }

    /**
     * Prefers the style from full question data, then the style from the chapter listing, then 0.
     */
    fun getQuestionStyle(questionCode: String): Int {
        return getQuestionData(questionCode)?.style ?: questionStyleMap[questionCode] ?: 0
    }

    /**
     * Each code gets one timer, created on first request and started from the manager's recorded
     * duration for that code. Later calls return the same instance.
     */
    fun getQuestionTimer(code: String): CountdownTimer {
        return countdownTimers[code] ?: run {
            val questionDuration = questionStateManager.getDuration(code)
            CountdownTimer(questionDuration, -1, null).also {
                countdownTimers[code] = it
            }
        }
    }

    /**
     * The exam type returns the saved answer. Other types ask the manager for its current answer.
     */
    fun getCurrentAnswer(questionCode: String): String? {
        return if (answerType == 2) getAnswerText(questionCode) else questionStateManager.getCurrentAnswer(
            questionCode
        )
    }

    fun getCurrentQuestionFlag(questionCode: String): String? {
        return questionStateManager.getFlag(questionCode)
    }

    fun getAnswerText(questionCode: String): String? {
        return questionStateManager.getAnswer(questionCode)
    }

    fun hasAnswerText(questionCode: String): Boolean {
        val answerText = getAnswerText(questionCode)
        return !answerText.isNullOrEmpty()
    }

    /**
     * 用户设定的题目标签
     */
    fun getQuestionTag(questionCode: String): Int {
        return questionTags[questionCode] ?: 0
    }

    fun setQuestionTag(questionCode: String, tagStatus: Int) {
        if (tagStatus == 0) {
            questionTags.remove(questionCode)
        } else {
            questionTags[questionCode] = tagStatus
        }
    }

    fun getQuestionNote(questionCode: String): Int {
        return questionNotes[questionCode] ?: 0
    }

    /**
     * For answer types that ContextUtils treats as today-type, DonePracticeChecker's records also
     * count, so a question can report correct without being in correctCodes. isWrong, isBlank and
     * isAnswered follow the same pattern.
     */
    fun isCorrect(questionCode: String): Boolean {
        val isNowDay = ContextUtils.isTodayType(answerType)
        return correctCodes.contains(questionCode) || (isNowDay && DonePracticeChecker.isCorrect(
            questionCode
        ))
    }

    fun isWrong(questionCode: String): Boolean {
        val isNowDay = ContextUtils.isTodayType(answerType)
        return wrongCodes.contains(questionCode) || (isNowDay && DonePracticeChecker.isWrong(
            questionCode
        ))
    }

    fun isBlank(questionCode: String): Boolean {
        val isNowDay = ContextUtils.isTodayType(answerType)
        return blankCodes.contains(questionCode) || (isNowDay && DonePracticeChecker.isBlank(
            questionCode
        ))
    }

    fun isFavorite(questionCode: String): Boolean {
        return DonePracticeChecker.isFavorite(questionCode)
    }

    fun isAnswered(questionCode: String): Boolean {
        val isNowDay = ContextUtils.isTodayType(answerType)
        return hasAnswerText(questionCode) || (isNowDay && DonePracticeChecker.isAnswered(
            questionCode
        ))
    }

    /**
     * 是否存在记录
     */
    fun hasState(questionCode: String): Boolean {
        return questionStateManager.hasState(questionCode)
    }

    /**
     * Prior flags are captured before the sets change, so the counts move only by the real
     * difference. For example, a question that was wrong becomes correct with correct +1 and wrong
     * −1, while an already-correct question leaves the counts unchanged.
     */
    private fun markCorrect(questionCode: String, reCalculate: Boolean) {
        val correct = isCorrect(questionCode)
        val wrong = isWrong(questionCode)
        val blank = isBlank(questionCode)
        // 新答案
        correctCodes.add(questionCode)
        wrongCodes.remove(questionCode)
        blankCodes.remove(questionCode)
        DonePracticeChecker.markCorrect(questionCode)
        if (reCalculate) {
            if (!correct) {
                correctCountLiveData.postValue((correctCountLiveData.value ?: 0) + 1)
            }
            if (wrong) {
                wrongCountLiveData.postValue((wrongCountLiveData.value ?: 0) - 1)
            }
            if (blank) {
                blankCountLiveData.postValue((blankCountLiveData.value ?: 0) - 1)
            }
        }
    }

    /**
     * 之前可能是对的，可能是错的，可能是空的，都移除掉。
     */
    private fun clearState(questionCode: String) {
        // Unlike the mark methods, this leaves DonePracticeChecker untouched and always adjusts
        // the counts. Each count it held is decremented once.
        val correct = isCorrect(questionCode)
        val wrong = isWrong(questionCode)
        val blank = isBlank(questionCode)
        correctCodes.remove(questionCode)
        wrongCodes.remove(questionCode)
        blankCodes.remove(questionCode)
        if (correct) {
            correctCountLiveData.postValue((correctCountLiveData.value ?: 0) - 1)
        }
        if (wrong) {
            wrongCountLiveData.postValue((wrongCountLiveData.value ?: 0) - 1)
        }
        if (blank) {
            blankCountLiveData.postValue((blankCountLiveData.value ?: 0) - 1)
        }
    }

    /**
     * Moves the code into blankCodes and mirrors the change in DonePracticeChecker. With
     * reCalculate, the counts change only for states that actually changed.
     */
    private fun markBlank(questionCode: String, reCalculate: Boolean) {
        val correct = isCorrect(questionCode)
        val wrong = isWrong(questionCode)
        val blank = isBlank(questionCode)
        // 新答案
        correctCodes.remove(questionCode)
        wrongCodes.remove(questionCode)
        blankCodes.add(questionCode)
        DonePracticeChecker.markBlank(questionCode)
        if (reCalculate) {
            if (correct) {
                correctCountLiveData.postValue((correctCountLiveData.value ?: 0) - 1)
            }
            if (wrong) {
                wrongCountLiveData.postValue((wrongCountLiveData.value ?: 0) - 1)
            }
            if (!blank) {
                blankCountLiveData.postValue((blankCountLiveData.value ?: 0) + 1)
            }
        }
    }

    /**
     * The mirror of markCorrect for a wrong answer. For example, a question previously blank
     * becomes wrong with wrong +1 and blank −1.
     */
    private fun markWrong(questionCode: String, reCalculate: Boolean) {
        val correct = isCorrect(questionCode)
        val wrong = isWrong(questionCode)
        val blank = isBlank(questionCode)
        // 新答案
        correctCodes.remove(questionCode)
        wrongCodes.add(questionCode)
        blankCodes.remove(questionCode)
        DonePracticeChecker.markWrong(questionCode)
        if (reCalculate) {
            if (correct) {
                correctCountLiveData.postValue((correctCountLiveData.value ?: 0) - 1)
            }
            if (!wrong) {
                wrongCountLiveData.postValue((wrongCountLiveData.value ?: 0) + 1)
            }
            if (blank) {
                blankCountLiveData.postValue((blankCountLiveData.value ?: 0) - 1)
            }
        }
    }

    /**
     * For the exam type, a draft is saved as a full answer, including the upload and the refresh
     * flag. Other types only store a draft in the manager.
     */
    fun setQuestionStateDraft(questionCode: String, answer: String?) {
        if (answerType == 2) {
            saveAnswer(questionCode, answer)
        } else {
            questionStateManager.setAnswerDraft(questionCode, answer)
        }
    }

    fun getDraft(questionCode: String): String? = questionStateManager.getDraft(questionCode)

    fun setDraft(questionCode: String, draft: String?) {
        questionStateManager.setDraft(questionCode, draft)
    }

    fun setElapsed(questionCode: String, elapsed: Long) {
        questionStateManager.setElapsed(questionCode, elapsed)
    }

    /**
     * Underlines are stored per examId, so they are keyed under -1 until a ShenLun or XingCe paper
     * has loaded.
     */
    fun saveUnderline(dataId: String, itemIndex: Int, data: List<UnderlineInfo>) {
        questionStateManager.saveUnderlines(examId, dataId, itemIndex, data)
    }

    fun getUnderlines(dataId: String, itemIndex: Int): List<UnderlineInfo> {
        return questionStateManager.getUnderlines(examId, dataId, itemIndex)
    }

    /**
     * Only exam type 2 submits. Labels that the config marks as ShenLun-like go through a
     * correction check with dialogs first, and all other labels submit directly.
     */
    fun submitPaper(dialog: DialogInterface?) {
        if (answerType != 2) return
        AnalyticsHelper.onEvent(CallalinConfig.getCurrentActivity() as? ArchActivity, "考试交卷")
        val configProvider = ServiceLocator.get(ConfigProvider::class.java)
        if (configProvider.isShenLunLikeExam(labelId)) {
            DialogHelper.checkCorrection(true, object : CountdownCallback {
                override fun onCancel() {
                    // The dialog is dismissed on cancel only while the elapsed time is below the
                    // paper duration. After time is up, the dialog stays open.
                    if (countdownTimer.elapsed() < (basePaperLiveData.value?.duration ?: 0L)) {
                        dialog?.dismiss()
                    }
                }

                override fun onPrerogative(info: PrerogativeEntity) {
                    dialog?.dismiss()
                    repository.submitPaper(this@AnswerViewModel, true)
                }

                // A null remaining count only dismisses the dialog and submits nothing.
                override fun onRemainCount(remainCount: Int?) {
                    dialog?.dismiss()
                    remainCount?.let {
                        DialogHelper.showReviewDialog(
                            CallalinConfig.getCurrentActivity(),
                            it,
                            true,
                            object : ReviewCountListener {
                                override fun onResult(remainReviewCount: Int) {
                                    // With no reviews left, the user sees a toast and nothing is
                                    // submitted. Otherwise the paper is submitted with correction
                                    // if it supports correction, and plainly if it does not.
                                    if (remainReviewCount <= 0) {
                                        ToastUtils.showToast("您目前剩余的整卷批改次数为0")
                                    } else {
                                        val supportCorrection =
                                            shenLunPaperLiveData.value?.isSupportCorrection() == true
                                        if (supportCorrection) {
                                            repository.submitPaper(this@AnswerViewModel, true)
                                        } else {
                                            ToastUtils.showToast("本试卷即将支持整卷批改，敬请关注")
                                            repository.submitPaper(this@AnswerViewModel)
                                        }
                                    }
                                }

                                override fun cancel() {
                                    repository.submitPaper(this@AnswerViewModel)
                                }
                            })
                    }
                }
            })
        } else {
            dialog?.dismiss()
            repository.submitPaper(this@AnswerViewModel)
        }
    }

    /**
     * Posts the chapters and codes and records each code's style. It also returns the code list
     * synchronously, so callers on worker threads can use it before the posted value arrives. Null
     * chapters produce an empty list.
     */
    fun updateChapters(chapters: List<PaperChapter>?): List<String> {
        chapterListLiveData.postValue(chapters)
        val questionCodeList = arrayListOf<String>()
        chapters?.forEach {
            it.questions?.forEach { data ->
                questionCodeList.add(data.code)
                questionStyleMap[data.code] = data.style
            }
        }
        this.questionCodeList.postValue(questionCodeList)
        return questionCodeList
    }

    /**
     * Must run on the main thread, because it uses setValue and pendingRequests. A code already in
     * flight reuses that batch's LiveData, and a cached code succeeds immediately.
     */
    fun requestQuestion(requestQuestionCode: String): LiveDataResource<PlayResultState> {
        val pendingTask = pendingRequests[requestQuestionCode]
        if (pendingTask != null) {
            return pendingTask
        }
        val ld = LiveDataResource<PlayResultState>()
        if (getQuestionData(requestQuestionCode) != null) {
            // 缓存中已经有数据
            ld.setValue(PlayResultState.success())
            return ld
        }
        val requestedCodes = pendingRequests.keys
        val questionCodeList = this.questionCodeList.value ?: arrayListOf()
        val index = questionCodeList.indexOf(requestQuestionCode)
        val questionFetchList = arrayListOf<String>()
        // Fetches a window of up to 7 codes on each side. For example, index 3 in a list of 20
        // fetches indices 0 to 10, and index 18 fetches 11 to 19. A code missing from the list is
        // fetched alone.
        if (index >= 0) {
            // 丰富前后的数据
            val distance = 7
            val fetchFrom = max(index - distance, 0)
            val fetchTo = min(index + distance, questionCodeList.size - 1)
            for (idx in fetchFrom..fetchTo) {
                questionFetchList.add(questionCodeList[idx])
            }
        } else {
            questionFetchList.add(requestQuestionCode)
        }
        // Codes already in flight are dropped from the batch. Codes that are cached but not in
        // flight stay in it.
        questionFetchList.removeAll(requestedCodes)
        if (questionFetchList.isEmpty()) {
            // 没有实际请求
            ld.setValue(PlayResultState.error(-1, null))
            return ld
        }
        // Every code in the batch points to the same LiveData, so later requests for neighbouring
        // codes attach to this fetch.
        for (code in questionFetchList) {
            pendingRequests[code] = ld
        }
        ThreadPool.execute {
            val result = DataResult.runCatching {
                pageDataSource?.loadQuestions(questionFetchList)
            }
            // Pending entries are cleared on the main thread before the result is published, so a
            // retry after a failure starts a new fetch.
            ToastUtils.post(Runnable {
                for (code in questionFetchList) {
                    pendingRequests.remove(code)
                }
                if (result.isSuccess()) {
                    val paper = result.getData()
                    paper?.itemList?.forEach {
                        questionDataMap[it.code] = it
                    }
                }
                ld.setValue(PlayResultState.from(result))
            })
        }
        return ld
    }

    fun toggleFavorite(favorite: Boolean, callback: ResultCallback<Boolean>) {
        val currentCode = currentQuestionCodeLiveData.value
        if (currentCode != null) {
            toggleFavorite(currentCode, favorite, callback)
        } else {
            ToastUtils.showToast(R.string.selnotia__net_error)
            callback.onResult(false)
        }
    }

    /**
     * Requires a login. When the state already matches, it reports success at once. Otherwise it
     * updates DonePracticeChecker before the network call, and FavoriteResultRunnable restores
     * oldValue if the call fails.
     */
    fun toggleFavorite(code: String, favorite: Boolean, callback: ResultCallback<Boolean>) {
        if (!LoginHelper.isLoggedIn()) {
            LoginHelper.requireLogin("做题页", object : LoginHelper.LoginCallback() {})
            callback.onResult(false)
            return
        }
        val oldValue = DonePracticeChecker.isFavorite(code)
        if (oldValue == favorite) {
            callback.onResult(true)
            ToastUtils.showToast(if (favorite) "收藏成功" else "取消收藏")
            return
        }
        DonePracticeChecker.setFavorite(code, favorite)
        ThreadPool.execute(FavoriteRunnable(favorite, code, oldValue, callback))
    }

    fun loadPrerogative(showLogin: Boolean = true) {
        // On success or a record, the entity is posted. On failure, null is posted and, when
        // showLogin is true, a login is requested.
        PrerogativeLoader.load(getApplication<Application>(), 7, 300L, object : OnPrerogativeLoaded {
            override fun onLoaded(info: PrerogativeEntity) {
                prerogativeLiveData.postValue(info)
            }
        }, object : OnPrerogativeFailed {
            override fun onFailed(code: Int, id: Long) {
                prerogativeLiveData.postValue(null)
                if (showLogin) {
                    LoginHelper.requireLogin("做题-视频解析", object : LoginHelper.LoginCallback() {})
                }
            }
        }, object : OnPrerogativeRecord {
            override fun onRecord(code: Int, id: Long, info: PrerogativeEntity) {
                prerogativeLiveData.postValue(info)
            }
        })
    }

    private inner class FavoriteRunnable(
        private val favorite: Boolean,
        private val code: String,
        private val oldValue: Boolean,
        private val callback: ResultCallback<Boolean>
    ) : Runnable {

        override fun run() {
            // Any exception from the API counts as failure.
            val result = runCatching {
                if (favorite) {
                    FavoriteApi().add(code)
                } else {
                    FavoriteApi().remove(code)
                }
            }.getOrDefault(false)!!

            ToastUtils.post(FavoriteResultRunnable(result))
        }

        private inner class FavoriteResultRunnable(
            private val success: Boolean
        ) : Runnable {

            /**
             * Runs on the main thread through ToastUtils.post. The callback always receives the
             * final outcome after the rollback or the event.
             */
            override fun run() {
                if (!success) {
                    ToastUtils.showToast(R.string.selnotia__net_error)
                    DonePracticeChecker.setFavorite(code, oldValue)
                } else {
                    ToastUtils.showToast(if (favorite) "收藏成功" else "取消收藏")
                    LiveBus.post(QuestionFavoriteCountChangedEvent(labelId))
                }
                callback.onResult(success)
            }
        }
    }

    /**
     * Must run before loadData and before any answer method. The two observers keep the code and
     * the data in step, and their equality checks stop them from re-triggering each other. For
     * example, a new code b sets the data to the cached data for b, or to null, and the data
     * observer then ignores it.
     */
    fun observe(owner: LifecycleOwner) {
        questionStateManager = repository.getQuestionStateManager()
        currentQuestionDataLiveData.observe(owner) {
            if (it != null && it.code != null && currentQuestionCodeLiveData.value != it.code) {
                setCurrentQuestionCode(it.code)
            }
        }
        currentQuestionCodeLiveData.observe(owner) {
            val currentData = currentQuestionDataLiveData.value
            if (currentData == null || currentData.code != it) {
                setCurrentQuestionData(it?.let { code -> getQuestionData(code) })
            }
            // 模考需要记住当前题号，在进入试卷时进行展示
            if (answerType == 2) {
                val duration = countdownTimer.elapsed()
                ExamStore.saveProgress(examId, duration, it)
            }
        }
        loadPrerogative()
    }

    /**
     * When status is null, it is derived from the answer. An empty answer gives 0, and so does a
     * question with no cached data. A subjective style gives 0 if it supports correction and 1
     * otherwise. For other styles, an answer "A" against the key "A" gives 1, and "B" gives 2.
     */
    fun saveAnswer(
        questionCode: String,
        answer: String?,
        status: Int? = null,
        needReCalculateCount: Boolean = true,
        logId: String? = null,
        needSetNeedRefresh: Boolean = true
    ) {
        var targetStatus = status
        val questionData = getQuestionData(questionCode)
        if (targetStatus == null) {
            targetStatus = if (StringUtils.isEmpty(answer)) {
                0
            } else if (questionData != null) {
                if (ContextUtils.isSubjectiveStyle(questionData.style)) {
                    if (questionData.isSupportCorrection) 0 else 1
                } else {
                    if (TextUtils.equals(
                            answer, questionData.answer
                        )
                    ) 1 else 2
                }
            } else {
                0
            }
        }
        // The state is saved with the question timer's elapsed time. Calling getQuestionTimer here
        // creates the timer if it does not exist yet.
        questionStateManager.saveState(
            questionCode, answer, targetStatus,
            getQuestionTimer(questionCode).elapsed(), logId
        )
        // Answer types 4, 5, 13 and 14, and questions of style 5, are stored only locally.
        if (answerType != 4
            && answerType != 5
            && answerType != 14
            && answerType != 13
            && getQuestionStyle(questionCode) != 5
        ) {
            AnswerUploader.saveAnswer(
                questionCode,
                answer,
                targetStatus,
                labelId
            )
        }
        // Non-exam types update the correct, wrong and blank sets and stop the question's timer.
        // The exam type leaves both unchanged.
        if (answerType != 2) {
            if (targetStatus == 2) { // 错
                markWrong(questionCode, needReCalculateCount)
                LiveBus.post(QuestionWrongCountChangedEvent(labelId))
                PrefHelper.putBoolean("show_main_wrong_red_dot_$labelId", true)
            } else if (targetStatus == 1) { // 对
                markCorrect(questionCode, needReCalculateCount)
            } else { // 空
                markBlank(questionCode, needReCalculateCount)
            }
            getQuestionTimer(questionCode).stop()
        }
        // Flushed last, after the state and all mark updates have been applied.
        questionStateManager.flush()
        if (needSetNeedRefresh) {
            needRefresh = true
        }
    }

    /**
     * With one question left, the activity is finished. Otherwise the next question is chosen, or
     * the previous one when the removed question was last: in [a, b, c], removing b selects c and
     * removing c selects b. For [a], getOrNull(-1) is null, so the chapters are left as they are.
     */
    private fun removeQuestion(code: String, list: List<String>) {
        if (list.size == 1) {
            val activity = CallalinConfig.getCurrentActivity()
            if (activity is AnswerActivity) {
                activity.finish()
            }
        }
        val index = list.indexOf(code)
        val nextCode =
            list.getOrNull(if (index == list.size - 1) index - 1 else index + 1)
        if (nextCode != null) {
            // Chapters are edited in place and then reposted through updateChapters, which also
            // rebuilds questionCodeList. The list argument itself is never modified.
            chapterListLiveData.value?.let { chapters ->
                chapters.forEach {
                    it.questions.removeAll { data -> data.code == code }
                }
                updateChapters(chapters)
            }
            setCurrentQuestionCode(nextCode, true)
        }
    }
}
