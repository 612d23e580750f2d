/*
 * Declares the data sources and paper actions an answer screen needs, built from launch arguments
 * through ArgsFactory. Subclasses supply the exam, code-list and state sources and implement
 * saving, result navigation and submission, each given the AnswerViewModel. Only the code-lookup
 * source has a default.
 */
package cn.selnotia.app.android.answer.viewmodel

import android.os.Bundle

import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.sync.QuestionStatus

import iz.ArgsFactory

import ux.QuestionByCodeSourceImpl

import source.QuestionStateManager
import source.PageDataSource
import source.PaperSource
import source.XingCeExamSource
import source.ShenLunExamSource

abstract class AnswerDataProvider(
    args: Bundle,
) : ArgsFactory(args) {

    /**
     * Falls back to 0 without "label_id"; the default getQuestionByCodeDataSource builds a new
     * source from it on each read.
     */
    val labelId: Long = args.getLong("label_id", 0)

    // 行测数据源
    abstract fun getXingCeExamDataSource(): XingCeExamSource?
    // 申论数据源
    abstract fun getShenLunExamDataSource(): ShenLunExamSource?
    // 题目 code 列表数据源
    abstract fun getQuestionCodeListDataSource(): PaperSource?
    // 根据 code ，查找题目信息
    open fun getQuestionByCodeDataSource(): PageDataSource = QuestionByCodeSourceImpl(labelId)
    // 题目状态管理
    abstract fun getQuestionStateManager(): QuestionStateManager

    abstract fun savePaperInfo(vm: AnswerViewModel, finish: Boolean)

    abstract fun gotoExerciseResultPage(vm: AnswerViewModel)

    /**
     * correct defaults to false, so callers may leave it out.
     */
    abstract fun submitPaper(vm: AnswerViewModel, correct: Boolean = false)

    /**
     * The declared exceptions let Java callers catch API, HTTP and internal failures; on success
     * the answer result is returned as a String.
     */
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    abstract fun submitAnswer(questionStatus: QuestionStatus): String
}
