/*
 * Maps QuestionRecordEntity objects to rows of t_record and back. Every lookup filters on
 * group_type, and some also filter on group_key and code. The private list and read helpers turn a
 * cursor into entities in _id order. The values helper builds the columns used by both insert and
 * update.
 */
package cn.callalin.android.edu.core.question.sync.dao

import android.content.ContentValues
import android.database.Cursor
import cn.callalin.android.edu.core.question.sync.db.entity.AnswerStatus
import cn.callalin.android.edu.core.question.sync.db.entity.QuestionRecordEntity
import cn.callalin.android.edu.core.question.sync.db.entity.RecordType

object RecordDao {
    private const val TABLE = "t_record"
    /**
     * A getter, so each use asks DatabaseHolder again instead of holding a reference.
     */
    private val db get() = DatabaseHolder.getDatabase()

    /** Every row of the group type. */
    @JvmStatic
    fun delete(groupType: String): Int = db.delete(TABLE, "group_type=?", arrayOf(groupType))

    /**
     * Narrower than delete: it removes only the rows of one key within the type.
     */
    @JvmStatic
    fun deleteRecords(groupType: String, groupKey: String): Int =
        db.delete(TABLE, "group_type=? AND group_key=?", arrayOf(groupType, groupKey))

    @JvmStatic
    fun deleteById(id: Long): Int = db.delete(TABLE, "_id=?", arrayOf(id.toString()))

    @JvmStatic
    fun insert(record: QuestionRecordEntity) {
        // The new row id is stored back, so a later saveRecord updates this row instead of adding
        // another.
        record.id = db.insert(TABLE, null, values(record))
    }

    /** Updates the row it was read from, or inserts a new one. */
    @JvmStatic
    fun saveRecord(record: QuestionRecordEntity) {
        if (record.id > 0) db.update(TABLE, values(record), "_id=?", arrayOf(record.id.toString())) else insert(record)
    }

    /**
     * Returns an empty list when nothing matches.
     */
    @JvmStatic
    fun query(groupType: String, groupKey: String): List<QuestionRecordEntity>? =
        list("group_type=? AND group_key=?", arrayOf(groupType, groupKey))

    @JvmStatic
    fun queryAll(groupType: String): List<QuestionRecordEntity> = list("group_type=?", arrayOf(groupType))

    /**
     * If a code appears more than once in the group, its oldest row is returned, because results
     * are sorted by _id.
     */
    @JvmStatic
    fun findRecord(groupType: String, groupKey: String, code: String): QuestionRecordEntity? =
        list("group_type=? AND group_key=? AND code=?", arrayOf(groupType, groupKey, code)).firstOrNull()

    private fun list(where: String, args: Array<String>): List<QuestionRecordEntity> {
        // Ordering by _id returns rows in insert order, and use closes the cursor even if reading
        // throws.
        db.query(TABLE, null, where, args, null, null, "_id").use { c ->
            val list = ArrayList<QuestionRecordEntity>()
            // The cursor starts before the first row, so the loop visits each row once, and an
            // empty result gives an empty list.
            while (c.moveToNext()) list.add(read(c))
            return list
        }
    }

    private fun read(c: Cursor) = QuestionRecordEntity().apply {
        id = c.getLong(c.getColumnIndexOrThrow("_id"))
        groupType = c.getString(c.getColumnIndexOrThrow("group_type"))
        groupKey = c.getString(c.getColumnIndexOrThrow("group_key"))
        code = c.getString(c.getColumnIndexOrThrow("code"))
        // A null status column stays null; any other text must be an AnswerStatus name, or valueOf
        // throws.
        status = c.getString(c.getColumnIndexOrThrow("status"))?.let { AnswerStatus.valueOf(it) }
        answer = c.getString(c.getColumnIndexOrThrow("answer"))
        extra = c.getString(c.getColumnIndexOrThrow("extra"))
        // There is no null check here, so every row needs a valid RecordType name. The values
        // helper writes one for every saved entity.
        type = RecordType.valueOf(c.getString(c.getColumnIndexOrThrow("type")))
        createTime = c.getLong(c.getColumnIndexOrThrow("create_time"))
    }

    private fun values(r: QuestionRecordEntity) = ContentValues().apply {
        put("group_type", r.groupType)
        put("group_key", r.groupKey)
        put("code", r.code)
        // Enums are stored by name, which matches the valueOf calls in read.
        put("status", r.status?.name)
        put("answer", r.answer)
        put("extra", r.extra)
        put("type", r.type.name)
        put("create_time", r.createTime)
    }
}
