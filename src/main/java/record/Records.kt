package record

import api.AnswerBaseApi
import cn.selnotia.app.android.sync.QuestionStatus
import remote.AnswerUploader
import rz.ExamResultRepository

/** The server's answer record. */
class RecordApi : AnswerBaseApi() {
    /** Records one answer and returns the id of its log. */
    fun submit(status: QuestionStatus): String = post(
        "record/submit", "code" to status.code, "answer" to status.answer, "status" to status.status,
        "elapsed" to status.elapsed, "labelId" to status.labelId
    ).getData(String::class.java)

    /** Records a batch of answers, a JSON array of {code, answer, status, elapsed, labelId}. */
    fun upload(content: String): Int = post("record/upload", "content" to content).getData(Int::class.java)
}

/**
 * Records the answers of a handed-in exam in the answer record, then hands the exam to the
 * server.
 */
object AnswerRecorder {
    @JvmStatic
    fun saveAnswer(code: String, answer: String?, status: Int, labelId: Long) = AnswerUploader.saveAnswer(code, answer, status, labelId)

    @JvmStatic
    fun flush() = AnswerUploader.upload()

    /** Returns the id the exam's result is kept under locally (the exam id). */
    @JvmStatic
    fun finishExam(examId: Long): Long {
        ExamResultRepository.submit(examId)
        return examId
    }
}
