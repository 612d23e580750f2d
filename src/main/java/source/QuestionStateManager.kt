/*
 * Keeps the answers, status, time, drafts and marks of the questions on one answer screen behind
 * one abstract API, with three stores. The practice variant writes each change through to the
 * question status table and keeps this session's records in memory. The two exam variants edit
 * entity maps handed in through setQuestions and persist them on flush. bindExam must come before
 * any write that creates a row, since a new row takes the exam id held at that moment.
 */
package source

import cn.selnotia.app.android.db.dao.QuestionStatusDao
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.selnotia.app.android.db.entity.ShenLunQuestionStatusEntity
import cn.selnotia.app.android.db.entity.ShenlunExamQuestionEntity
import cn.selnotia.app.android.db.entity.UnderlineInfo
import cn.selnotia.app.android.db.entity.XingceExamQuestionEntity
import store.ExamStore
import store.ShenLunQuestionStore
import store.UnderlineStore
import store.XingCeQuestionStore

/**
 * The answers of one answer screen: a practice keeps a status record per question, an exam keeps
 * the rows of its paper. Status: 0 blank, 1 right, 2 wrong.
 */
abstract class QuestionStateManager {
    /**
     * By default, marks are kept only in memory. Both exam variants override getFlag and setFlag
     * to keep marks in their rows.
     */
    private val flags = HashMap<String, Boolean>()

    open fun bindExam(examId: Long) {}
    abstract fun saveState(code: String, answer: String?, status: Int, elapsed: Long, logId: String?)
    abstract fun getAnswer(code: String): String?
    abstract fun getState(code: String): Int
    open fun getCurrentAnswer(code: String): String? = getAnswer(code)
    abstract fun setAnswerDraft(code: String, answer: String?)
    abstract fun getDraft(code: String): String?
    abstract fun setDraft(code: String, draft: String?)
    abstract fun setElapsed(code: String, elapsed: Long)
    abstract fun getDuration(code: String): Long
    abstract fun stateCount(): Int
    abstract fun hasState(code: String): Boolean
    open fun flush() {}

    /**
     * Returns "1" for a marked question and null otherwise, never "0".
     */
    open fun getFlag(code: String): String? = if (flags[code] == true) "1" else null

    open fun setFlag(code: String, flag: Boolean) {
        flags[code] = flag
    }

    /**
     * Underlines go straight to UnderlineStore with the caller's exam id, not the bound one.
     */
    fun saveUnderlines(examId: Long, dataId: String, itemIndex: Int, data: List<UnderlineInfo>) =
        UnderlineStore.save(examId, dataId, itemIndex, data)

    fun getUnderlines(examId: Long, dataId: String, itemIndex: Int): List<UnderlineInfo> =
        UnderlineStore.get(examId, dataId, itemIndex)

    /**
     * A practice: each answer goes to the local status table and stays in this session's list,
     * which starts with the stored answers of the practice's codes.
     */
    open class RecordStateManager : QuestionStateManager() {
        private val states = LinkedHashMap<String, QuestionStatusEntity>()

        // Only stored records with a non-empty answer are taken. getOrPut keeps the first record
        // met for a code and never replaces one already in the map.
        fun loadStates(codes: List<String>) {
            QuestionStatusDao.getByCodes(codes)?.forEach {
                if (!it.answer.isNullOrEmpty()) states.getOrPut(it.code) { it }
            }
        }

        // The list is a copy, but its entities are the same objects the map holds.
        fun getStatusList(): List<QuestionStatusEntity> = ArrayList(states.values)

        fun getStatus(code: String): QuestionStatusEntity? = states[code]

        override fun saveState(code: String, answer: String?, status: Int, elapsed: Long, logId: String?) {
            // A log id makes the record the essay subtype carrying it. The table update below
            // receives no log id either way.
            val entity = if (logId != null) ShenLunQuestionStatusEntity().also { it.logId = logId } else QuestionStatusEntity()
            entity.code = code
            entity.answer = answer
            entity.status = status
            entity.elapsed = elapsed
            // The new entity replaces any earlier one, so hasState turns true even for a null
            // answer.
            states[code] = entity
            QuestionStatusDao.updateAnswer(code, answer, status, elapsed)
        }

        override fun getAnswer(code: String): String? = states[code]?.answer

        override fun getState(code: String): Int = states[code]?.status ?: 0

        // An editable answer stored in the table wins. Without a row or such an answer, this
        // session's saved answer is used.
        override fun getCurrentAnswer(code: String): String? =
            QuestionStatusDao.getByCode(code)?.editableAnswer ?: getAnswer(code)

        override fun setAnswerDraft(code: String, answer: String?) = QuestionStatusDao.updateEditableAnswer(code, answer)

        override fun getDraft(code: String): String? = QuestionStatusDao.getByCode(code)?.draft

        override fun setDraft(code: String, draft: String?) = QuestionStatusDao.updateDraft(code, draft)

        override fun setElapsed(code: String, elapsed: Long) {
            // Only a question already recorded this session updates in memory; the table gets the
            // time either way.
            states[code]?.elapsed = elapsed
            QuestionStatusDao.updateElapsed(code, elapsed)
        }

        override fun getDuration(code: String): Long = states[code]?.elapsed ?: 0L

        override fun stateCount(): Int = states.size

        override fun hasState(code: String): Boolean = states.containsKey(code)
    }

    /** An objective exam: the answers live in the exam's question rows, written on flush. */
    open class XingCeStateManager : QuestionStateManager() {
        /**
         * Stays 0 until bindExam, and rows created before that carry exam id 0.
         */
        private var examId = 0L
        private var questions: MutableMap<String, XingceExamQuestionEntity> = LinkedHashMap()

        /**
         * Keeps the caller's map itself, so rows added here also appear there.
         */
        fun setQuestions(map: MutableMap<String, XingceExamQuestionEntity>) {
            questions = map
        }

        override fun bindExam(examId: Long) {
            this.examId = examId
        }

        /**
         * Creates and keeps a row for an unseen code, so every setter below adds that question to
         * the next flush.
         */
        private fun row(code: String) = questions.getOrPut(code) {
            XingceExamQuestionEntity().also { it.examId = examId; it.code = code }
        }

        /**
         * Changes memory only; nothing reaches storage until flush.
         */
        override fun saveState(code: String, answer: String?, status: Int, elapsed: Long, logId: String?) {
            val row = row(code)
            row.answer = answer
            row.status = status
            row.elapsed = elapsed
        }

        override fun getAnswer(code: String): String? = questions[code]?.answer

        override fun getState(code: String): Int = questions[code]?.status ?: 0

        override fun setAnswerDraft(code: String, answer: String?) {
            row(code).answer = answer
        }

        override fun getDraft(code: String): String? = questions[code]?.draft

        /**
         * A draft is written at once through a full flush, which also saves every other pending
         * answer.
         */
        override fun setDraft(code: String, draft: String?) {
            row(code).draft = draft
            flush()
        }

        override fun setElapsed(code: String, elapsed: Long) {
            row(code).elapsed = elapsed
        }

        override fun getDuration(code: String): Long = questions[code]?.elapsed ?: 0L

        override fun getFlag(code: String): String? = if (questions[code]?.mark == true) "1" else null

        override fun setFlag(code: String, flag: Boolean) {
            row(code).mark = flag
            flush()
        }

        /**
         * Counts rows with a non-empty answer. Answers "A", "" and null give 1.
         */
        override fun stateCount(): Int = questions.values.count { !it.answer.isNullOrEmpty() }

        override fun hasState(code: String): Boolean = !questions[code]?.answer.isNullOrEmpty()

        override fun flush() {
            XingCeQuestionStore.saveAll(questions.values.toList())
            // Stored after the rows, with the same count stateCount reports.
            ExamStore.saveAnsweredCount(examId, stateCount())
        }
    }

    /** An essay exam: one answer text per question, kept in the exam's rows. */
    open class ShenLunStateManager : QuestionStateManager() {
        private var examId = 0L
        private var questions: MutableMap<String, ShenlunExamQuestionEntity> = LinkedHashMap()
        /**
         * Drafts live only in this map; flush does not write them, so they end with this manager.
         */
        private val drafts = HashMap<String, String?>()

        fun setQuestions(map: MutableMap<String, ShenlunExamQuestionEntity>) {
            questions = map
        }

        override fun bindExam(examId: Long) {
            this.examId = examId
        }

        private fun row(code: String) = questions.getOrPut(code) {
            ShenlunExamQuestionEntity().also { it.examId = examId; it.code = code }
        }

        override fun saveState(code: String, answer: String?, status: Int, elapsed: Long, logId: String?) {
            // row is looked up twice, but the second call finds the row the first one created.
            row(code).answer = answer
            row(code).elapsed = elapsed
        }

        override fun getAnswer(code: String): String? = questions[code]?.answer

        /**
         * Always reports 0, so no essay question reads as right or wrong here.
         */
        override fun getState(code: String): Int = 0

        override fun setAnswerDraft(code: String, answer: String?) {
            row(code).answer = answer
        }

        override fun getDraft(code: String): String? = drafts[code]

        override fun setDraft(code: String, draft: String?) {
            drafts[code] = draft
        }

        override fun setElapsed(code: String, elapsed: Long) {
            row(code).elapsed = elapsed
        }

        override fun getDuration(code: String): Long = questions[code]?.elapsed ?: 0L

        override fun getFlag(code: String): String? = if (questions[code]?.mark == true) "1" else null

        /**
         * Unlike the objective variant, marking does not flush; the mark is stored on the next
         * flush.
         */
        override fun setFlag(code: String, flag: Boolean) {
            row(code).mark = flag
        }

        override fun stateCount(): Int = questions.values.count { !it.answer.isNullOrEmpty() }

        override fun hasState(code: String): Boolean = !questions[code]?.answer.isNullOrEmpty()

        /**
         * Saves the rows only; unlike the objective variant, no answered count is written.
         */
        override fun flush() = ShenLunQuestionStore.saveAll(questions.values.toList())
    }
}
