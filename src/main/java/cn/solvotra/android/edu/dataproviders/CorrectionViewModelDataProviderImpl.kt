/*
 * Answers the data requests of a CorrectionViewModel: login state, the number of corrections
 * available, the detail of one correction log, a paged list of recent correction summaries, and
 * submission of a single or an exam correction. Ids and codes are passed through unchanged.
 */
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
import support.LoginHelper

/**
 * Every method builds a fresh CorrectionApi or asks LoginHelper and returns its result
 * directly. Nothing is cached between calls, and API, HTTP or internal exceptions go straight to
 * the caller.
 */
class CorrectionViewModelDataProviderImpl(args: Bundle) : CorrectionViewModel.DataProvider(args) {

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun loginCallback(): Boolean {
        // The login result is whatever LoginHelper reports for the current account.
        return LoginHelper.isLoggedIn()
    }
    /**
     * Has no backing field, so each read of correctionTimes runs queryCorrectionTimes on a new
     * CorrectionApi and can throw any of the declared exceptions at the read site.
     */
    override val correctionTimes: Int
        @Throws(ApiException::class, HttpException::class, InternalException::class)
        get() = CorrectionApi().queryCorrectionTimes()

    override val correctionExamTimes: Int
        get() = TODO("Not yet implemented")

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getCorrectionDetail(logId: String): CorrectionDetailEntity {
        // Takes the same log id that submitCorrection takes, and both return a
        // CorrectionDetailEntity, so a fetched log and a submitted one share one shape.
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

    /**
     * Keyed by an exam log id rather than a single log id, and yields an ExamCorrectionResponse
     * instead of a detail entity.
     */
    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun submitExamCorrection(examLogId: String): ExamCorrectionResponse {
        return CorrectionApi().submitExamCorrection(examLogId)
    }
}
