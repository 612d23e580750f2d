/*
 * Reads answer_type and related keys from the launch Bundle and uses them to choose the loader
 * that supplies the questions or the exam paper, the state manager that tracks answers, and how
 * results are saved and shown. Single answers go through submitAnswer, which is marked for a
 * worker thread. On paper submission, savePaperInfo stops the timers first. Each answered question
 * is then recorded, the recorder is flushed and the exam finished, and the result screen is
 * opened.
 */
package cn.solvotra.android.edu.dataproviders.answer

import android.app.Application
import android.os.Bundle

import androidx.annotation.WorkerThread

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.R
import cn.selnotia.app.android.answer.AnswerActivity
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider
import cn.selnotia.app.android.answer.viewmodel.AnswerViewModel
import cn.selnotia.app.android.answerresult.ExamResultActivity
import cn.selnotia.app.android.answerresult.ExerciseResultActivity
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.sync.QuestionStatus
import cn.selnotia.app.android.utils.eventbus.LiveBus
import cn.selnotia.app.android.utils.eventbus.event.ExamSubmitChangedEvent
import cn.selnotia.app.android.utils.eventbus.event.QuestionWrongCountChangedEvent

import cn.callalin.android.core.utils.NetworkUtils
import cn.callalin.android.core.utils.StringUtils
import cn.callalin.android.core.utils.ToastUtils

import exercise.RandomExerciseHelper

import sz.AnalyticsHelper
import helper.PrefHelper

import paperloader.ChapterPaperLoader
import paperloader.DayPaperLoader
import paperloader.DayRandomPaperLoader
import paperloader.DefaultPaperLoader
import paperloader.ErrorListPaperLoader
import paperloader.LabelOnlyPaperLoader
import paperloader.LabelPaperLoader
import paperloader.LabelRelatedPaperLoader
import paperloader.AllPaperLoader
import paperloader.PaperLoader
import paperloader.RelatedPaperLoader
import paperloader.SpecialListPaperLoader
import paperloader.TagPaperLoader
import paperloader.UndoneFirstLabelLoader
import paperloader.UndoneFirstPaperLoader
import paperloader.UuidPaperLoader
import paperloader.UuidXingCePaperLoader
import paperloader.BackupPaperLoader
import paperloader.DebugPaperLoader
import paperloader.XingCePaperLoader

import source.QuestionStateManager
import source.PaperSource
import source.XingCeExamSource
import source.ShenLunExamSource

import practice.DonePracticeChecker

import record.RecordApi
import record.AnswerRecorder

import examrecord.TimerApi
import examrecord.PaperProgress


class AnswerDataProviderImpl(args: Bundle) : AnswerDataProvider(args) {

    /**
     * A missing key reads as 0, so an absent answer_type falls into the DefaultPaperLoader branch
     * below.
     */
    @JvmField
    val answerType: Int = args.getInt("answer_type", 0)
    @JvmField
    val relatedId: Long = args.getLong("related_id", 0)
    /**
     * An absent uuid becomes an empty string rather than null, so the uuid-based loaders get a
     * non-null value.
     */
    @JvmField
    val uuid: String = args.getString("uuid") ?: ""
    @JvmField
    val tagId: Long = args.getLong("tag_id", 0)

    /**
     * Always null, so this provider supplies no essay exam source for any answer type.
     */
    override fun getShenLunExamDataSource(): ShenLunExamSource? {
        return null
    }

    /**
     * Types 2 and 5, and any value not listed, give null here. Types 2 and 5 are served by
     * getXingCeExamDataSource instead.
     */
    override fun getQuestionCodeListDataSource(): PaperSource? {
        return when (answerType) {
            0 -> DefaultPaperLoader(labelId)
            1 -> LabelOnlyPaperLoader(labelId)
            3 -> {
                val day = args.getInt("day", 0)
                // The question count comes from app-wide settings through RandomExerciseHelper,
                // not from the Bundle.
                val count = RandomExerciseHelper.getQuestionCount(ArchApp.getApp())
                DayRandomPaperLoader(labelId, relatedId, day, count)
            }

            4 -> {
                // The safe cast gives null when the key is missing or does not hold a List, and
                // then the uuid loader is used instead.
                val questions =
                    args.getSerializable("error_questions") as? List<QuestionStatusEntity>
                if (questions != null) {
                    ErrorListPaperLoader(questions)
                } else {
                    UuidPaperLoader(uuid)
                }
            }

            6 -> DayPaperLoader(labelId, relatedId, args.getInt("day", 0))
            // The Long relatedId is converted with toInt, which keeps only its low 32 bits.
            7 -> ChapterPaperLoader(labelId, relatedId.toInt())
            8 -> LabelRelatedPaperLoader(labelId, relatedId)
            9 -> RelatedPaperLoader(labelId, relatedId)
            10 -> {
                // undone_first and question_count default to false and 0 when they are absent.
                val undoneFirst: Boolean = args.getBoolean("undone_first", false)
                val questionCount = args.getInt("question_count", 0)
                UndoneFirstLabelLoader(labelId, undoneFirst, questionCount)
            }

            13 -> {
                // Unlike type 4, there is no fallback here, so a missing or mistyped list reaches
                // SpecialListPaperLoader as null.
                val questions =
                    args.getSerializable("special_questions") as? List<QuestionStatusEntity>
                SpecialListPaperLoader(questions)
            }

            14 -> TagPaperLoader(uuid, tagId)
            15 -> AllPaperLoader(labelId)
            16 -> {
                val undoneFirst: Boolean = args.getBoolean("undone_first", false)
                val questionCount = args.getInt("question_count", 0)
                UndoneFirstPaperLoader(labelId, undoneFirst, questionCount)
            }

            17 -> {
                // getLong without a default returns 0 when related_id_backup is absent.
                val bkLabelId: Long = args.getLong("related_id_backup")
                BackupPaperLoader(bkLabelId, relatedId)
            }

            987 -> {
                // The code string defaults to empty when the key is absent.
                val code = args.getString("_debug_code_", "")
                DebugPaperLoader(code)
            }

            else -> null
        }
    }

    /**
     * Only type 2 gets the exam state manager. All other types, including unknown ones, get the
     * record one.
     */
    override fun getQuestionStateManager(): QuestionStateManager =
        if (answerType == 2) QuestionStateManager.XingCeStateManager() else QuestionStateManager.RecordStateManager()

    /**
     * Only types 2 and 5 produce an exam source. For type 2 the checks run in order: continue_last
     * wins, then a positive relatedId picks a specific paper, and otherwise the label alone
     * decides. For example, continue_last false with relatedId 42 gives PaperLoader(labelId, 42,
     * false).
     */
    override fun getXingCeExamDataSource(): XingCeExamSource? {
        return when (answerType) {
            2 -> {
                if (args.getBoolean("continue_last", false)) {
                    XingCePaperLoader(labelId, relatedId)
                } else if (relatedId > 0) {
                    PaperLoader(labelId, relatedId, false)
                } else {
                    LabelPaperLoader(labelId, false)
                }
            }

            5 -> UuidXingCePaperLoader(uuid)
            else -> null
        }
    }

    override fun gotoExerciseResultPage(vm: AnswerViewModel) {
        // A null value, or one that is not a List, becomes an empty list, which gives 0 done and 0
        // undone.
        val questionViewDataList: List<String> =
            (vm.questionCodeList.value as? List<String>?) ?: listOf()
        var doneCount = 0
        questionViewDataList.forEach { data: String ->
            if (vm.isAnswered(data)) {
                doneCount++
            }
        }
        // With 10 codes of which vm.isAnswered reports 7, unDoneCount is 3.
        val unDoneCount: Int = questionViewDataList.size - doneCount
        ExerciseResultActivity.start(
            vm.getApplication<Application>(),
            vm.labelId,
            vm.correctQuestionList,
            vm.getStateCount(),
            unDoneCount,
            doneCount,
            args
        )
    }

    /**
     * With finish true, the duration is saved as final and the stored progress for the exam is
     * cleared. Otherwise the duration is saved as progress only.
     */
    override fun savePaperInfo(vm: AnswerViewModel, finish: Boolean) {
        // currentTime is used only as the finish timestamp.
        val currentTime = System.currentTimeMillis()
        val countdownTimer = vm.countdownTimer
        // The elapsed time is read before stop() is called on the timer.
        var duration: Long = countdownTimer.elapsed()
        countdownTimer.stop()
        val basePaper = vm.basePaperLiveData.value
        if (basePaper != null) {
            // Caps the saved time at the paper's duration, so an elapsed 5400000 against a
            // duration of 5000000 saves 5000000. With no paper loaded, the raw elapsed time is
            // kept.
            duration = duration.coerceAtMost(basePaper.duration)
        }
        if (finish) {
            TimerApi.saveFinished(vm.examId, duration, currentTime)
            PaperProgress.clear(vm.examId)
        } else {
            TimerApi.saveProgress(vm.examId, duration)
        }
        val questionCode = vm.currentQuestionCode().value
        if (questionCode != null) {
            // The question on screen gets its elapsed time written to the view model before its
            // timer stops. When no question is current, this step is skipped.
            val questionTimer = vm.getQuestionTimer(questionCode)
            vm.setElapsed(questionCode, questionTimer.elapsed())
            questionTimer.stop()
        }
    }

    /**
     * Makes a network submission through RecordApi, and the declared exceptions propagate to the
     * caller.
     */
    @WorkerThread
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun submitAnswer(questionStatus: QuestionStatus): String {
        return RecordApi().submit(questionStatus)
    }

    override fun submitPaper(vm: AnswerViewModel, correct: Boolean) {
        // The body runs inside CallalinConfig.execute, and the closing UI steps are wrapped in
        // ToastUtils.post.
        CallalinConfig.execute(lambda@{
            // Without a network the submission stops before anything is saved, so the timers are
            // not stopped and no answers are recorded.
            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtils.showToast(R.string.selnotia__net_error)
                return@lambda
            }
            // The final duration is saved and the timers stopped before any answer is recorded.
            savePaperInfo(vm, true)
            var hasWrongQuestion = false
            val questionCodeList = vm.questionCodeList.value as? ArrayList<String>
            for (questionCode in questionCodeList ?: listOf()) {
                val answerContent = vm.questionStateManager.getAnswer(questionCode)
                // Questions with an empty answer are skipped, so they are neither recorded nor
                // marked.
                if (!StringUtils.isNotEmpty(answerContent)) {
                    continue
                }
                val answerState = vm.questionStateManager.getState(questionCode)
                // States 0, 1 and 2 each save the answer with that same state and mark it blank,
                // correct or wrong. Any other state records nothing, and only state 2 sets
                // hasWrongQuestion.
                when (answerState) {
                    0 -> {
                        AnswerRecorder.saveAnswer(
                            questionCode,
                            answerContent,
                            0,
                            labelId
                        )
                        DonePracticeChecker.markBlank(questionCode)
                    }
                    1 -> {
                        AnswerRecorder.saveAnswer(
                            questionCode,
                            answerContent,
                            1,
                            labelId
                        )
                        DonePracticeChecker.markCorrect(questionCode)
                    }
                    2 -> {
                        AnswerRecorder.saveAnswer(
                            questionCode,
                            answerContent,
                            2,
                            labelId
                        )
                        DonePracticeChecker.markWrong(questionCode)
                        hasWrongQuestion = true
                    }
                }
            }
            // flush is called once, after every answer has been saved and before finishExam.
            AnswerRecorder.flush()
            // The event and the flag are per label, because the pref key embeds labelId: label 12
            // gives show_main_wrong_red_dot_12.
            if (hasWrongQuestion) {
                LiveBus.post(QuestionWrongCountChangedEvent(labelId))
                // 加个小红点
                PrefHelper.putBoolean("show_main_wrong_red_dot_$labelId", true)
            }
            // The id returned by finishExam, not vm.examId, is what the result screen receives.
            val examId = AnswerRecorder.finishExam(vm.examId)
            TimerApi.commit()
            ToastUtils.post {
                // If the current activity is not an AnswerActivity, the cast gives null and both
                // the analytics event and finish are skipped, while the result screen still
                // starts.
                val activity = CallalinConfig.getCurrentActivity() as? AnswerActivity
                activity?.let { AnalyticsHelper.onEvent("${it.modeTitle}-跳转考试结果") }
                val ac = CallalinConfig.getCurrentActivity() as? AnswerActivity
                ac?.finish()
                ExamResultActivity.start(vm.getApplication<Application>(), labelId, examId, correct)
                // ExamSubmitChangedEvent is posted after the result screen has been started.
                LiveBus.post(ExamSubmitChangedEvent(labelId))
            }
        })
    }
}
