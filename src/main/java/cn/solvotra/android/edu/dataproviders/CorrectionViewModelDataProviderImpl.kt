package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.CorrectionApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity
import cn.selnotia.app.android.model.entity.answer.ExamCorrectionResponse
import manager.QuestionStateManager

/**
 * Every method builds a fresh CorrectionApi or QuestionStateManager and returns its result
 * directly. Nothing is cached between calls, and API, HTTP or internal exceptions go straight to
 * the caller.
 */
class CorrectionViewModelDataProviderImpl(args: Bundle) : CorrectionViewModel.DataProvider(args) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun loginCallback(): Boolean {
        // The login result is whatever initLoginStatus reports on a newly created
        // QuestionStateManager.
        return QuestionStateManager().initLoginStatus()
    }
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionTimes(): Int {
        return CorrectionApi().queryCorrectionTimes()
    }

    override fun getCorrectionExamTimes(): Int {
        TODO("Not yet implemented")
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionDetail(logId: String): CorrectionDetailEntity {
        return CorrectionApi().detail(logId)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getRecentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity> {
        return CorrectionApi().recentCorrectionSummaryList(code)
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun submitCorrection(logId: String): CorrectionDetailEntity {
        return CorrectionApi().submitCorrection(logId)
    }

    override fun submitExamCorrection(examLogId: String): ExamCorrectionResponse {
        TODO("Not yet implemented")
    }
}
