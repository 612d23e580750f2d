package cn.callalin.android.edu.core.question.test

/**
 * The extras of the test being taken, handed with each answer to the logics.
 */
object TestContext {
    var extras: Map<String, String> = emptyMap()

    @JvmStatic
    fun current(): Map<String, String> = extras
}
