package examrecord

import cn.selnotia.app.android.db.SelnotiaDb
import store.ExamStore

/**
 * The time of the exams in progress; an exam saved as finished is closed on commit.
 */
object TimerApi {
    private val finished = LinkedHashSet<Long>()

    @JvmStatic
    fun saveProgress(examId: Long, duration: Long) = ExamStore.saveProgress(examId, duration)

    @JvmStatic
    fun saveFinished(examId: Long, duration: Long, endTime: Long) {
        ExamStore.saveProgress(examId, duration)
        ExamStore.getExam(examId)?.let {
            it.endTime = endTime
            SelnotiaDb.instance.db.save(it)
        }
        synchronized(finished) { finished.add(examId) }
    }

    @JvmStatic
    fun commit() {
        val ids = synchronized(finished) { ArrayList(finished).also { finished.clear() } }
        ids.forEach { ExamStore.markFinished(it) }
    }
}

/** The question an exam in progress is on. */
object PaperProgress {
    @JvmStatic
    fun clear(examId: Long) {
        val exam = ExamStore.getExam(examId) ?: return
        exam.currentQuestionCode = null
        SelnotiaDb.instance.db.save(exam)
    }
}
