/*
 * Groups the answer service's HTTP calls into small API classes that share one base. Each call
 * names a path under PATH; the base appends .htm and then either a URL-encoded query string or
 * form pairs, leaving out any parameter whose value is null. Responses are parsed from their data
 * into entity classes, lists, raw JSON, or a CommonPageData page holding items, a cursor and a
 * hasMore flag.
 */
package api

import cn.callalin.android.core.api.ApiResponse
import cn.callalin.android.core.api.BaseApi
import cn.callalin.android.core.http.KeyValuePair
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.CategoryData
import cn.selnotia.app.android.model.entity.answer.CorrectionDetailEntity
import cn.selnotia.app.android.model.entity.answer.CorrectionSummaryEntity
import cn.selnotia.app.android.model.entity.answer.ExamCorrectionResponse
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import cn.selnotia.app.android.model.entity.exercise.ExamPaperData
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import cn.selnotia.app.android.model.entity.exercise.PaperLabelData
import cn.selnotia.app.android.model.entity.exercise.QuestionFavoriteCountData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData
import cn.selnotia.app.android.model.entity.exercise.RankListData
import cn.selnotia.app.android.model.entity.exercise.SimpleExamResultData
import cn.selnotia.app.android.model.entity.study.GoodsEntity
import cn.selnotia.app.android.model.entity.study.OrderInfoEntity
import cn.selnotia.app.android.model.entity.study.OrderStatusEntity
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.sync.ExamResultResponse
import cn.selnotia.app.android.sync.QuestionStatus
import com.alibaba.fastjson.JSONObject
import http.RequestParam

/**
 * Base of the question, answer and exam calls: paths under /api/open/selnotia-answer/.
 */
abstract class AnswerBaseApi : BaseApi() {
    override fun getApiHost(): String = "https://tiku.example"

    /**
     * Each value goes through toString and then UTF-8 URL encoding. For example, get("wrong/list",
     * "labelId" to 5, "days" to null) requests PATH + "wrong/list.htm?labelId=5". Because
     * joinToString always adds its prefix, a call with no non-null parameters ends in a bare '?'.
     */
    protected fun get(call: String, vararg params: Pair<String, Any?>): ApiResponse =
        httpGet(PATH + call + ".htm" + params.filter { it.second != null }
            .joinToString("&", "?") { it.first + "=" + java.net.URLEncoder.encode(it.second.toString(), "UTF-8") })

    protected fun post(call: String, vararg params: Pair<String, Any?>): ApiResponse =
        httpPost(PATH + call + ".htm", params.filter { it.second != null }.map { KeyValuePair(it.first, it.second.toString()) })

    /**
     * Missing data gives an empty page. A missing itemList leaves itemList null, and an absent
     * hasMore reads as false.
     */
    protected fun <T> ApiResponse.page(type: Class<T>): CommonPageData<T> {
        val page = CommonPageData<T>()
        val data = getData() ?: return page
        page.itemList = data.getJSONArray("itemList")?.toJavaList(type)
        page.cursor = data.getString("cursor")
        page.hasMore = data.getBooleanValue("hasMore")
        return page
    }

    companion object {
        const val PATH = "/api/open/selnotia-answer/"
    }
}

/** A label's question bank: its label row, tags, questions and VIP questions. */
class QuestionBankApi : AnswerBaseApi() {
    /**
     * The label's bank is returned as raw JSON for the caller to pick apart.
     */
    fun getBank(labelId: Long): JSONObject = get("tiku", "labelId" to labelId).getData()
}

class QuestionRecordApi : AnswerBaseApi() {
    fun getWrongCount(labelId: Long): QuestionWrongCountData =
        get("wrong/count", "labelId" to labelId).getData(QuestionWrongCountData::class.java)

    fun getFavoriteCount(labelId: Long): QuestionFavoriteCountData =
        get("favorite/count", "labelId" to labelId).getData(QuestionFavoriteCountData::class.java)

    /**
     * A null days is left out of the query entirely; the favorite list below follows the same
     * rule.
     */
    fun getWrongCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData> =
        get("wrong/category-list", "labelId" to labelId, "days" to days).page(ExerciseCategoryData::class.java)

    fun getFavoriteCategoryList(labelId: Long, days: Int?): CommonPageData<ExerciseCategoryData> =
        get("favorite/category-list", "labelId" to labelId, "days" to days).page(ExerciseCategoryData::class.java)

    /** The wrong answers of a label, newest first, within a tag (0: all) and the last days (0: all). */
    fun getWrongQuestions(labelId: Long, tagId: Long, days: Int): List<QuestionStatus> =
        get("wrong/list", "labelId" to labelId, "tagId" to tagId, "days" to days).getDataArray(QuestionStatus::class.java)

    /**
     * The server's boolean result is returned as is.
     */
    fun clearWrong(labelId: Long): Boolean = post("wrong/clear", "labelId" to labelId).getData(Boolean::class.java)
}

class ExerciseResultApi : AnswerBaseApi() {
    /**
     * content is sent as a form field, and the response lists the resulting categories.
     */
    fun postExerciseResult(labelId: Long, content: String): List<CategoryData> =
        post("exercise-result", "labelId" to labelId, "content" to content).getDataArray(CategoryData::class.java)
}

class ExamResultApi : AnswerBaseApi() {
    fun getExamResult(uuid: String): ExamResultResponse =
        get("exam/result", "uuid" to uuid).getData(ExamResultResponse::class.java)

    /**
     * A null cursor is left out of the query.
     */
    fun getExamResultList(labelId: Long, type: Int, cursor: String?): CommonPageData<SimpleExamResultData> =
        get("exam/list", "labelId" to labelId, "type" to type, "cursor" to cursor).page(SimpleExamResultData::class.java)

    /** content: {paperId, elapsed, answers: [{code, answer, status, elapsed}]}. */
    fun submitExamResult(labelId: Long, examTime: Long, content: String): ExamResultResponse =
        post("exam/submit", "labelId" to labelId, "examTime" to examTime, "content" to content)
            .getData(ExamResultResponse::class.java)

    /** The answers of a submitted exam, each with its tag. */
    fun getExamAnswers(uuid: String): List<QuestionStatus> =
        get("exam/answers", "uuid" to uuid).getDataArray(QuestionStatus::class.java)

    /**
     * The paper is fetched by the exam's uuid, not by a paper id.
     */
    fun getExamPaper(uuid: String): XingCePaper = get("exam/paper", "uuid" to uuid).getData(XingCePaper::class.java)
}

class PaperApi : AnswerBaseApi() {
    fun getPaperLabelList(labelId: Long, cursor: String?): CommonPageData<PaperLabelData> =
        get("paper/label-list", "labelId" to labelId, "cursor" to cursor).page(PaperLabelData::class.java)

    /**
     * These four list calls differ only in which id key is sent and in the simulate flag; all of
     * them go through list.
     */
    fun getPaperList(labelId: Long, cursor: String?): CommonPageData<ExamPaperData> = list("labelId", labelId, false, cursor)

    fun getSimulatePaperList(labelId: Long, cursor: String?): CommonPageData<ExamPaperData> = list("labelId", labelId, true, cursor)

    fun getPaperListByLabel(paperLabelId: Long, cursor: String?): CommonPageData<ExamPaperData> =
        list("paperLabelId", paperLabelId, false, cursor)

    fun getSimulatePaperListByLabel(paperLabelId: Long, cursor: String?): CommonPageData<ExamPaperData> =
        list("paperLabelId", paperLabelId, true, cursor)

    /**
     * simulate is sent as the text true or false.
     */
    private fun list(key: String, id: Long, simulate: Boolean, cursor: String?) =
        get("paper/list", key to id, "simulate" to simulate, "cursor" to cursor).page(ExamPaperData::class.java)

    /** A paper of the label: the given one, or one composed by the latest rules when paperId is 0. */
    fun getPaper(labelId: Long, paperId: Long): XingCePaper =
        get("paper/get", "labelId" to labelId, "paperId" to paperId).getData(XingCePaper::class.java)
}

class ExerciseCategoryApi : AnswerBaseApi() {
    /**
     * The categories come back as a page, read the same way as the other lists.
     */
    fun getExerciseCategoryList(labelId: Long): CommonPageData<ExerciseCategoryData> =
        get("exercise-category", "labelId" to labelId).page(ExerciseCategoryData::class.java)
}

class RankListApi : AnswerBaseApi() {
    /**
     * area and time are sent as given, each URL-encoded.
     */
    fun getRankList(labelId: Long, area: String, time: String): RankListData =
        get("rank", "labelId" to labelId, "area" to area, "time" to time).getData(RankListData::class.java)
}

class CorrectionApi : AnswerBaseApi() {
    /**
     * The response data is read as a single number.
     */
    fun queryCorrectionTimes(): Int = get("correction/times").getData(Int::class.java)

    fun detail(logId: String): CorrectionDetailEntity =
        get("correction/detail", "logId" to logId).getData(CorrectionDetailEntity::class.java)

    fun recentCorrectionSummaryList(code: String): CommonPageData<CorrectionSummaryEntity> =
        get("correction/summary-list", "code" to code).page(CorrectionSummaryEntity::class.java)

    fun submitCorrection(logId: String): CorrectionDetailEntity =
        post("correction/submit", "logId" to logId).getData(CorrectionDetailEntity::class.java)

    fun submitExamCorrection(examLogId: String): ExamCorrectionResponse =
        post("correction/submit-exam", "examLogId" to examLogId).getData(ExamCorrectionResponse::class.java)
}

class VipApi : AnswerBaseApi() {
    fun getVipInfo(): VipInfo = get("vip/info").getData(VipInfo::class.java)
}

class GoodsApi : AnswerBaseApi() {
    fun getGoods(goodsId: Long): GoodsEntity = get("goods/get", "goodsId" to goodsId).getData(GoodsEntity::class.java)
    fun receiveGoods(goodsId: Long): Boolean = post("goods/receive", "goodsId" to goodsId).getData(Boolean::class.java)
}

class OrderApi : AnswerBaseApi() {
    /**
     * Each RequestParam's name and value become one pair spread into post, so a null value drops
     * that field.
     */
    fun createOrder(params: List<RequestParam>): OrderInfoEntity =
        post("order/create", *params.map { it.name to it.value }.toTypedArray()).getData(OrderInfoEntity::class.java)

    /**
     * The order status is looked up by its order number.
     */
    fun checkOrderStatus(orderNumber: String): OrderStatusEntity =
        get("order/status", "orderNumber" to orderNumber).getData(OrderStatusEntity::class.java)
}
