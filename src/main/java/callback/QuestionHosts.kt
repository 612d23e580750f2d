package callback

/** A screen hosting the pages of the user's questions (wrong ones, favourites). */
interface QuestionStateHost

/** What a wrong-question page does when its host asks. */
interface QuestionWrongActions {
    fun clearAll()
    fun reload()
}
