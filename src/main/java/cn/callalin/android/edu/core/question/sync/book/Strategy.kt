package cn.callalin.android.edu.core.question.sync.book

/**
 * How many right answers in a row take a question out of the wrong book; 0 never does.
 */
enum class Strategy(val count: Int) {
    NEVER_REMOVE(0), CONTINUE_1_REMOVE(1), CONTINUE_2_REMOVE(2), CONTINUE_3_REMOVE(3)
}
