/*
 * Forwards exam result reads and submissions to a new ExamResultApi on each call, passing labelId,
 * type, uuid and cursor through unchanged.
 */
package cn.selnotia.app.android.model.dataprovider.impl

import android.os.Bundle
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.provider.ExamResultDataProvider
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData
import cn.selnotia.app.android.sync.ExamResultResponse
import api.ExamResultApi

class ExamResultDataProviderImpl(args: Bundle) : ExamResultDataProvider(args) {
    override fun getExamResult(uuid: String): ExamResultResponse = ExamResultApi().getExamResult(uuid)

    override fun getExamResultList(labelId: Long, type: Int, cursor: String?): CommonPageData<SimpleExamResultData> =
        ExamResultApi().getExamResultList(labelId, type, cursor)

    /**
     * Submits content with labelId and examTime through submitExamResult and returns the response
     * that call gives.
     */
    override fun examResult(labelId: Long, examTime: Long, content: String): ExamResultResponse =
        ExamResultApi().submitExamResult(labelId, examTime, content)
}
