package text

/**
 * The names of the answer types (what a practice is called) and how times spent are written.
 */
object AnswerTypeNames {

    @JvmStatic
    fun nameOf(answerType: Int): String = when (answerType) {
        0 -> "顺序练习"
        1 -> "随机练习"
        2 -> "模拟考试"
        3 -> "错题练习"
        4 -> "回顾错题"
        5 -> "回顾试卷"
        6 -> "每日一练"
        7, 8 -> "专项练习"
        9, 15 -> "会员题库"
        10 -> "智能练习"
        13, 14 -> "回顾专项"
        16 -> "强化练习"
        17 -> "相关练习"
        else -> "练习"
    }

    /** 65000 ms -> "1分5秒", 3725000 ms -> "1小时2分5秒"; less than min (or 0) reads as min. */
    @JvmStatic
    @JvmOverloads
    fun formatDuration(millis: Long, min: Long = 0L): String {
        val seconds = maxOf(millis, min) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return (if (h > 0) "${h}小时" else "") + (if (h > 0 || m > 0) "${m}分" else "") + "${s}秒"
    }

    @JvmStatic
    fun formatElapsed(millis: Long): String = formatDuration(millis)

    /** 65000 ms -> "01:05", 3725000 ms -> "1:02:05". */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = maxOf(millis, 0L) / 1000
        val h = seconds / 3600
        return if (h > 0) String.format("%d:%02d:%02d", h, seconds % 3600 / 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)
    }

    @JvmStatic
    fun formatRemainingTime(duration: Long, elapsed: Long): String = formatTime(duration - elapsed)
}
