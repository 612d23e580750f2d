/*
 * Reads and writes per-question status rows in t_question_status, keyed by a question code,
 * through the shared database. Every update method routes through update, which loads the row for
 * the code or starts a fresh entity carrying that code, applies the given field changes and saves
 * it. Fields that a change does not touch keep their stored values.
 */
package cn.selnotia.app.android.db.dao

import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.QuestionStatusEntity
import cn.callalin.android.core.db.Query

object QuestionStatusDao {

    fun getAll(): List<QuestionStatusEntity>? {
        return SelnotiaDb.instance.db.queryList(QuestionStatusEntity::class.java, Query.create("select * from t_question_status"))
    }

    fun saveAll(list: List<QuestionStatusEntity>) {
        SelnotiaDb.instance.db.saveAll(list)
    }

    fun updateElapsed(questionCode: String, elapsed: Long) {
        update(questionCode) {
            it.elapsed = elapsed
        }
    }

    fun updateAnswer(questionCode: String, answer: String?, status: Int, elapsed: Long) {
        update(questionCode) {
            it.answer = answer
            it.status = status
            it.elapsed = elapsed
        }
    }

    fun updateDraft(questionCode: String, draft: String?) {
        update(questionCode) {
            it.draft = draft
        }
    }

    fun updateEditableAnswer(questionCode: String, answer: String?) {
        update(questionCode) {
            it.editableAnswer = answer
        }
    }

    fun deleteByCode(questionCode: String) {
        SelnotiaDb.instance.db.delete(QuestionStatusEntity::class.java, "code=?", arrayOf(questionCode))
    }

    fun deleteAll() {
        // A null selection and null arguments match every row, which clears the table.
        SelnotiaDb.instance.db.delete(QuestionStatusEntity::class.java, null, null)
    }

    fun getByCodes(codeList: List<String>): List<QuestionStatusEntity>? {
        // Builds one placeholder per code; for example, three codes give "?,?,?". The values are
        // then bound as arguments rather than pasted into the SQL.
        val codeSql = Array(codeList.size) { "?" }.joinToString(",")
        return SelnotiaDb.instance.db.queryList(
            QuestionStatusEntity::class.java,
            Query.create("select * from t_question_status where code in ($codeSql)")
                .apply {
                    // Arguments are added in list order so they line up with the placeholders.
                    codeList.forEach {
                        addArg(it)
                    }
                }
        )
    }

    /**
     * Each caller's block only sets its own fields on the loaded or new entity before the single
     * save.
     */
    private fun update(code: String, block: (QuestionStatusEntity) -> Unit) {
        val db = SelnotiaDb.instance.db
        val questionStatus = findOrCreate(code)
        block(questionStatus)
        db.save(questionStatus)
    }

    fun getByCode(code: String): QuestionStatusEntity? {
        return SelnotiaDb.instance.db.queryFirst(
            QuestionStatusEntity::class.java,
            Query.create("select * from t_question_status where code=?", code)
        )
    }

    /**
     * A newly created entity is not saved here; update saves it after applying its changes.
     */
    private fun findOrCreate(code: String): QuestionStatusEntity {
        var questionStatus = SelnotiaDb.instance.db.queryFirst(
            QuestionStatusEntity::class.java,
            Query.create("select * from t_question_status where code=?", code)
        )
        if (questionStatus == null) {
            questionStatus = QuestionStatusEntity()
            questionStatus.code = code
        }
        return questionStatus
    }
}
