/*
 * Reads and writes rows of t_group_extra, each holding one extra string for a pair of group type
 * and group key. Lookups and deletes match on that pair. Saving chooses between update and insert
 * by the entity's id.
 */
package cn.callalin.android.edu.core.question.sync.dao

import android.content.ContentValues
import cn.callalin.android.edu.core.question.sync.db.entity.GroupExtraEntity

object GroupDao {
    private const val TABLE = "t_group_extra"
    private val db get() = DatabaseHolder.getDatabase()

    @JvmStatic
    fun findGroup(groupType: String, groupKey: String): GroupExtraEntity? {
        db.query(TABLE, null, "group_type=? AND group_key=?", arrayOf(groupType, groupKey), null, null, null).use { c ->
            if (!c.moveToFirst()) return null
            return GroupExtraEntity(groupType, groupKey, c.getString(c.getColumnIndexOrThrow("extra"))).apply {
                id = c.getLong(c.getColumnIndexOrThrow("_id"))
            }
        }
    }

    @JvmStatic
    fun saveGroup(group: GroupExtraEntity) {
        val values = ContentValues().apply {
            put("group_type", group.groupType)
            put("group_key", group.groupKey)
            put("extra", group.extra)
        }
        // For example, a new entity with id 0 is inserted and takes the new row id, say 5; saving
        // it again updates row 5.
        if (group.id > 0) db.update(TABLE, values, "_id=?", arrayOf(group.id.toString())) else group.id = db.insert(TABLE, null, values)
    }

    /**
     * Returns the number of rows removed.
     */
    @JvmStatic
    fun deleteGroups(groupType: String, groupKey: String): Int =
        db.delete(TABLE, "group_type=? AND group_key=?", arrayOf(groupType, groupKey))
}
