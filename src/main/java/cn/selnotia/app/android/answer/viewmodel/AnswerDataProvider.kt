package cn.selnotia.app.android.answer.viewmodel

import android.os.Bundle

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.sync.QuestionStatus

import iz.ArgsFactory

import ux.QuestionByCodeSourceImpl

import yx.ExamSource
import yx.PageDataSource
import yx.PaperSource
import yx.XingCeExamSource
import yx.ShenLunExamSource

abstract class AnswerDataProvider(
    args: Bundle,
) : ArgsFactory(args) {

    /**
     * Falls back to 0 without "label_id"; the default questionByCodeDataSource getter builds a new
     * source from it on each read.
     */
    val labelId: Long = args.getLong("label_id", 0)

    // 行测数据源
    abstract val xingCeExamDataSource: XingCeExamSource?
    // 申论数据源
    abstract val shenLunExamDataSource: ShenLunExamSource?
    // 题目 code 列表数据源
    abstract val questionCodeListDataSource: PaperSource?
    // 根据 code ，查找题目信息
    open val questionByCodeDataSource: PageDataSource
        get() = QuestionByCodeSourceImpl(labelId)
    // 题目状态管理
    abstract val questionStateManager: ExamSource

    abstract fun savePaperInfo(vm: AnswerViewModel, finish: Boolean)

    abstract fun gotoExerciseResultPage(vm: AnswerViewModel)

    /**
     * Callers may omit correct, which then means false.
     */
    abstract fun submitPaper(vm: AnswerViewModel, correct: Boolean = false)

    /**
     * Declares the API, HTTP and internal exceptions so Java callers must handle them.
     */
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    abstract fun submitAnswer(questionStatus: QuestionStatus): String
}
