package cn.callalin.android.edu.core.question.sync.db.entity

object RecordEntityHelper {
    /**
     * A new row of the group for the code; its groupKey is the code until the caller sets another.
     */
    @JvmStatic
    fun fillEntity(entity: QuestionRecordEntity, groupType: String, code: String) {
        entity.groupType = groupType
        entity.groupKey = code
        entity.code = code
        entity.type = RecordType.NORMAL
        entity.createTime = System.currentTimeMillis()
    }
}
