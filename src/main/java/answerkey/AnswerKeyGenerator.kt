package answerkey

/**
 * The key of one kind of practice (label, answer type and related id), under which its last
 * position is kept.
 */
object AnswerKeyGenerator {
    @JvmStatic
    fun create(labelId: Long, answerType: Int, relatedId: Long): String = "$labelId-$answerType-$relatedId"
}
