package cn.callalin.android.edu.core.question.sync.db.entity

enum class AnswerStatus {
    JUST_UPDATE, SUBMIT_RIGHT, SUBMIT_WRONG, NOT_ANSWERABLE
}

/** NORMAL rows agree with the server; UPLOAD_ADD and UPLOAD_REMOVE wait for the next upload. */
enum class RecordType {
    NORMAL, UPLOAD_ADD, UPLOAD_REMOVE
}

/** One question's row in a group: groupType names the group, groupKey the list inside it. */
class QuestionRecordEntity {
    var id: Long = 0
    var groupType: String? = null
    var groupKey: String? = null
    var code: String? = null
    var status: AnswerStatus? = null
    var answer: String? = null
    var extra: String? = null
    var type: RecordType = RecordType.NORMAL
    var createTime: Long = 0
}

class GroupExtraEntity(val groupType: String, val groupKey: String, val extra: String) {
    var id: Long = 0
}
