/*
 * Gives a read-only SQLite database holding one label's questions, tags and settings, stored as
 * its own file under the app's database path. openDatabase returns the cached handle, or opens the
 * file after building it from the server's JSON when it is missing. The build fills a temporary
 * file inside one transaction and renames it into place, and one lock shared by every holder keeps
 * two builds from running at once.
 */
package localdb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import api.QuestionBankApi
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.LogUtils
import com.alibaba.fastjson.JSONObject
import java.io.Closeable
import java.io.File

/**
 * Opens the question bank of one label, a database of its own (tiku_<labelId>.db). A label's bank
 * is fetched from the server the first time it is opened; openDatabase gives null while it
 * cannot be had.
 */
class LocalDatabaseHolder(private val labelId: Long) : Closeable {
    private var db: SQLiteDatabase? = null

    fun openDatabase(): SQLiteDatabase? {
        db?.let { return it }
        val file = CallalinConfig.getContext().getDatabasePath("tiku_$labelId.db")
        // A failed fetch or rename gives null, and a later call tries the build again.
        if (!file.exists() && !download(labelId, file)) return null
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).also { db = it }
    }

    override fun close() {
        db?.close()
        db = null
    }

    companion object {
        private val lock = Any()

        private fun download(labelId: Long, file: File): Boolean = synchronized(lock) {
            // Checked again under the lock: a holder that waited here may find another already
            // built the file.
            if (file.exists()) return true
            val bank = try {
                QuestionBankApi().getBank(labelId)
            } catch (e: Exception) {
                LogUtils.w("LocalDatabaseHolder", e)
                return false
            }
            file.parentFile?.mkdirs()
            val temp = File(file.path + ".tmp")
            temp.delete()
            val db = SQLiteDatabase.openOrCreateDatabase(temp, null)
            // If any step throws, endTransaction without setTransactionSuccessful rolls every
            // insert back, the database is closed, and the exception leaves download rather than
            // it returning false.
            try {
                db.beginTransaction()
                createTables(db)
                write(db, bank)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                db.close()
            }
            // The file appears under its real name only here, after a committed build; a false
            // result leaves the temporary file for the next attempt to delete.
            return temp.renameTo(file)
        }

        /** Runs the bank's schema, the asset sql/tiku.sql; statements end with ';', "--" starts a comment line. */
        private fun createTables(db: SQLiteDatabase) {
            // Comment lines are dropped before splitting, so a ';' inside one cannot cut a
            // statement; '-- note;' then 'CREATE TABLE a(x);' then 'CREATE TABLE b(y);' gives two
            // execSQL calls.
            CallalinConfig.getContext().assets.open("sql/tiku.sql").bufferedReader().use { it.readText() }
                .lines().filterNot { it.trimStart().startsWith("--") }.joinToString("\n")
                .split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
        }

        private fun write(db: SQLiteDatabase, bank: JSONObject) {
            // Each config entry becomes one t_config row, its value stored as text or null.
            bank.getJSONObject("configs")?.forEach { (name, value) ->
                db.insert("t_config", null, ContentValues().apply { put("name", name); put("value", value?.toString()) })
            }
            val label = bank.getJSONObject("label")
            db.insert("t_label", null, ContentValues().apply {
                put("_id", label.getLong("id"))
                // fastjson's getIntValue and getLongValue give 0 for a missing key while getString
                // and getLong give null, so absent fields become 0 or NULL columns accordingly.
                put("type", label.getIntValue("type"))
                put("name", label.getString("name"))
                put("group_type_name", label.getString("groupTypeName"))
                put("description", label.getString("description"))
                put("parent_id", label.getLongValue("parentId"))
                put("tags", label.getString("tags"))
                put("support_vip", label.getIntValue("supportVip"))
            })
            bank.getJSONArray("tags")?.forEach {
                val tag = it as JSONObject
                db.insert("t_tag", null, ContentValues().apply {
                    put("_id", tag.getLong("id"))
                    put("name", tag.getString("name"))
                    put("description", tag.getString("description"))
                    put("parent_id", tag.getLongValue("parentId"))
                })
            }
            bank.getJSONArray("questions")?.forEach {
                val q = it as JSONObject
                // Questions flagged vip go to t_vip_question, the rest to t_question, with the
                // same columns.
                db.insert(if (q.getBooleanValue("vip")) "t_vip_question" else "t_question", null, ContentValues().apply {
                    put("code", q.getString("code"))
                    put("style", q.getIntValue("style"))
                    put("status", q.getIntValue("status"))
                    put("display_order", q.getIntValue("displayOrder"))
                    put("question_year", q.getIntValue("year"))
                    put("difficulty", q.getDoubleValue("difficulty"))
                    put("content", q.getString("content"))
                    put("options", q.getJSONArray("options")?.toJSONString())
                    put("answer", q.getString("answer"))
                    put("explain", q.getString("explain"))
                })
                // Each tag id of a question adds one t_question_tag row pairing the question code
                // with that id.
                q.getJSONArray("tagIds")?.forEach { tagId ->
                    db.insert("t_question_tag", null, ContentValues().apply {
                        put("question_code", q.getString("code"))
                        put("tag_id", (tagId as Number).toLong())
                    })
                }
            }
        }
    }
}
