package rz

import api.ExamResultApi
import cn.callalin.android.core.utils.LogUtils
import cn.callalin.android.core.utils.PreferenceUtils
import cn.selnotia.app.android.sync.ExamResultResponse
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import store.ExamStore
import store.XingCeQuestionStore

/**
 * The server's results of the exams handed in on this device, kept by exam id. An exam whose
 * hand-in did not reach the server is handed in again when its result is asked for.
 */
object ExamResultRepository {
    private const val PREF = "selnotia_exam_result"

    @JvmStatic
    fun get(localSyncId: Long): ExamResultResponse? =
        PreferenceUtils.getString2(PREF, localSyncId.toString(), null)?.let { JSON.parseObject(it, ExamResultResponse::class.java) }
            ?: submit(localSyncId)

    /** Hands the exam's answers to the server and keeps the result; null when it cannot. */
    @JvmStatic
    fun submit(examId: Long): ExamResultResponse? {
        val exam = ExamStore.getExam(examId) ?: return null
        val content = JSONObject()
        content["paperId"] = exam.paperId
        content["elapsed"] = exam.elapsed
        content["answers"] = XingCeQuestionStore.getQuestions(examId).map {
            mapOf("code" to it.code, "answer" to it.answer, "status" to it.status, "elapsed" to it.elapsed)
        }
        return try {
            ExamResultApi().submitExamResult(exam.labelId, exam.beginTime, content.toJSONString()).also {
                PreferenceUtils.putString(PREF, examId.toString(), JSON.toJSONString(it))
            }
        } catch (e: Exception) {
            LogUtils.w("ExamResultRepository", e)
            null
        }
    }
}
