/*
 * Keeps, for each question code, the last practice status and a favourite flag in one preference
 * file. The is checks read the status, and the mark calls overwrite it.
 */
package practice

import cn.callalin.android.core.utils.PreferenceUtils

/**
 * The device's record of practised questions: each code's last status (0 blank, 1 right, 2 wrong)
 * and whether it is a favourite.
 */
object DonePracticeChecker {
    private const val PREF = "selnotia_done_practice"
    private const val FAVORITE = "favorite_"

    /**
     * A code never marked reads as -1, so isDone is true for any marked status, blank included,
     * and false only for unmarked codes.
     */
    private fun status(code: String): Int = PreferenceUtils.getInt2(PREF, code, -1)

    private fun mark(code: String, status: Int) = PreferenceUtils.putInt(PREF, code, status)

    @JvmStatic
    fun isDone(code: String): Boolean = status(code) >= 0

    @JvmStatic
    fun isAnswered(code: String): Boolean = isDone(code)

    @JvmStatic
    fun isBlank(code: String): Boolean = status(code) == 0

    @JvmStatic
    fun isCorrect(code: String): Boolean = status(code) == 1

    @JvmStatic
    fun isWrong(code: String): Boolean = status(code) == 2

    @JvmStatic
    fun markBlank(code: String) = mark(code, 0)

    @JvmStatic
    fun markCorrect(code: String) = mark(code, 1)

    @JvmStatic
    fun markWrong(code: String) = mark(code, 2)

    /**
     * Favourites share the file with the statuses under a prefixed key, so a code's flag and its
     * status stay apart.
     */
    @JvmStatic
    fun isFavorite(code: String): Boolean = PreferenceUtils.getBoolean2(PREF, FAVORITE + code, false)

    @JvmStatic
    fun setFavorite(code: String, favorite: Boolean) = PreferenceUtils.putBoolean(PREF, FAVORITE + code, favorite)
}
