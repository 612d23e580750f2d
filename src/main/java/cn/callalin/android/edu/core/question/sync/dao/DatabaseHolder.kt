/*
 * Opens one SQLite database lazily, on the first getDatabase call. It creates two tables: records
 * of question codes with status, answer and type, and one extra text per group.
 */
package cn.callalin.android.edu.core.question.sync.dao

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import cn.callalin.android.core.config.CallalinConfig

/**
 * The engine's local database: question records and group extras.
 */
object DatabaseHolder {
    /**
     * by lazy is synchronized by default, so simultaneous first calls still create only one
     * helper.
     */
    private val helper by lazy {
        object : SQLiteOpenHelper(CallalinConfig.getContext(), "edu_question_sync.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE t_record (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_type TEXT, group_key TEXT, code TEXT, status TEXT, answer TEXT, extra TEXT, type TEXT, create_time INTEGER)")
                db.execSQL("CREATE TABLE t_group_extra (_id INTEGER PRIMARY KEY AUTOINCREMENT, group_type TEXT, group_key TEXT, extra TEXT)")
            }

            /**
             * The schema is at version 1, so this runs only if that number is raised.
             */
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            }
        }
    }

    /**
     * SQLiteOpenHelper caches the writable database it opens, so every caller shares one
     * connection.
     */
    @JvmStatic
    fun getDatabase(): SQLiteDatabase = helper.writableDatabase
}
