package store

import cn.callalin.android.core.db.Query
import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.ExamEntity
import cn.selnotia.app.android.db.entity.ShenlunExamQuestionEntity
import cn.selnotia.app.android.db.entity.UnderlineEntity
import cn.selnotia.app.android.db.entity.UnderlineInfo
import cn.selnotia.app.android.db.entity.XingceExamQuestionEntity
import cn.selnotia.app.android.model.entity.answer.XingCePaper
import com.alibaba.fastjson.JSON

private val db get() = SelnotiaDb.instance.db

/**
 * The local record of the user's exams: one row per exam started (status 0 unfinished,
 * 1 finished) with its paper, timing and position.
 */
object ExamStore {
    @JvmStatic
    fun getExam(examId: Long): ExamEntity? =
        db.queryFirst(ExamEntity::class.java, Query.create("select * from t_exam where _id=?", examId.toString()))

    @JvmStatic
    fun getElapsedTime(examId: Long): Long = getExam(examId)?.elapsed ?: 0L

    /** The time spent and, when given, the question the user is on. */
    @JvmStatic
    fun saveProgress(examId: Long, duration: Long, currentCode: String? = null) {
        val exam = getExam(examId) ?: return
        exam.elapsed = duration
        currentCode?.let { exam.currentQuestionCode = it }
        db.save(exam)
    }

    @JvmStatic
    fun saveAnsweredCount(examId: Long, count: Int) {
        val exam = getExam(examId) ?: return
        exam.answeredCount = count
        db.save(exam)
    }

    /** Starts an exam of the paper: its row and one row per question; returns the exam id. */
    @JvmStatic
    fun createExam(labelId: Long, paper: XingCePaper): Long {
        val exam = ExamEntity()
        exam.name = paper.name
        exam.type = paper.type
        exam.examType = paper.examType
        exam.examName = paper.examName
        exam.paperId = paper.paperId
        exam.labelId = labelId
        exam.beginTime = System.currentTimeMillis()
        exam.duration = paper.duration
        exam.questionCount = paper.chapters.orEmpty().sumOf { it.questions.size }
        exam.extraData = JSON.toJSONString(paper)
        db.save(exam)
        val rows = paper.chapters.orEmpty().flatMap { chapter ->
            chapter.questions.map { q ->
                XingceExamQuestionEntity().also {
                    it.examId = exam.id
                    it.code = q.code
                    it.style = q.style
                    it.chapterId = chapter.chapter?.chapterId ?: 0L
                    it.chapterName = chapter.chapter?.name
                }
            }
        }
        XingCeQuestionStore.saveAll(rows)
        return exam.id
    }

    /** The paper an exam was started with. */
    @JvmStatic
    fun loadPaper(exam: ExamEntity): XingCePaper =
        JSON.parseObject(exam.extraData, XingCePaper::class.java).also { it.examId = exam.id }

    /** The latest exam of the paper (0: composed papers) in the label. */
    @JvmStatic
    fun getLastExam(paperId: Long, labelId: Long): ExamEntity? = db.queryFirst(
        ExamEntity::class.java,
        Query.create("select * from t_exam where paper_id=? and label_id=? order by _id desc limit 1", paperId.toString(), labelId.toString())
    )

    @JvmStatic
    fun deleteExam(examId: Long) {
        db.delete(XingceExamQuestionEntity::class.java, "exam_id=?", arrayOf(examId.toString()))
        db.delete(ExamEntity::class.java, "_id=?", arrayOf(examId.toString()))
    }

    @JvmStatic
    fun markFinished(examId: Long) {
        val exam = getExam(examId) ?: return
        exam.status = 1
        db.save(exam)
    }
}

/** The question rows of objective exams. */
object XingCeQuestionStore {
    @JvmStatic
    fun getQuestions(examId: Long): List<XingceExamQuestionEntity> = db.queryList(
        XingceExamQuestionEntity::class.java, Query.create("select * from t_xingce_exam_question where exam_id=? order by _id", examId.toString())
    )

    @JvmStatic
    fun saveAll(rows: List<XingceExamQuestionEntity>) = db.saveAll(rows)
}

/** The question rows of essay exams. */
object ShenLunQuestionStore {
    @JvmStatic
    fun getQuestions(examId: Long): List<ShenlunExamQuestionEntity> = db.queryList(
        ShenlunExamQuestionEntity::class.java, Query.create("select * from t_shenlun_exam_question where exam_id=? order by _id", examId.toString())
    )

    @JvmStatic
    fun saveAll(rows: List<ShenlunExamQuestionEntity>) = db.saveAll(rows)
}

/** The underlines the user drew in a text (a question's stem or a material) of an exam or practice. */
object UnderlineStore {
    @JvmStatic
    fun save(examId: Long, dataId: String, itemIndex: Int, data: List<UnderlineInfo>) {
        db.delete(UnderlineEntity::class.java, "exam_id=? and data_id=? and data_type=?", arrayOf(examId.toString(), dataId, itemIndex.toString()))
        if (data.isEmpty()) return
        val entity = UnderlineEntity()
        entity.examId = examId
        entity.dataId = dataId
        entity.dataType = itemIndex
        entity.content = JSON.toJSONString(data)
        db.save(entity)
    }

    @JvmStatic
    fun get(examId: Long, dataId: String, itemIndex: Int): List<UnderlineInfo> = db.queryFirst(
        UnderlineEntity::class.java,
        Query.create("select * from t_underline where exam_id=? and data_id=? and data_type=?", examId.toString(), dataId, itemIndex.toString())
    )?.content?.let { JSON.parseArray(it, UnderlineInfo::class.java) } ?: emptyList()
}
