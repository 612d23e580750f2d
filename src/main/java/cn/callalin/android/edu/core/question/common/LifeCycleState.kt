/*
 * Tells the logics whether the question list was built fresh or reloaded.
 */
package cn.callalin.android.edu.core.question.common

enum class LifeCycleState {
    CREATE, RELOAD
}
