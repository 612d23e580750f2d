package oz

import helper.PrefHelper
import kotlin.math.ceil

/**
 * Days left of a right (a course, an e-book, a VIP question bank) and whether its expiry reminder
 * was shown already, kept per kind and id.
 */
object PrerogativeHelper {
    private const val DAY = 24L * 3600 * 1000

    /**
     * Whole days until expiryTime, a started day counting as one: 0 or less once expired.
     */
    @JvmStatic
    fun getRemainingDays(expiryTime: Long): Int =
        ceil((expiryTime - System.currentTimeMillis()).toDouble() / DAY).toInt()

    @JvmStatic
    fun isReminded(type: Int, id: Long): Boolean = PrefHelper.getLong(key(type, id), 0L) > 0

    @JvmStatic
    fun saveRemindTime(type: Int, id: Long, time: Long) = PrefHelper.putLong(key(type, id), time)

    private fun key(type: Int, id: Long) = "prerogative_remind_${type}_$id"
}
