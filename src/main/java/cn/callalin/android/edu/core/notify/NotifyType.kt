/*
 * The kinds of event that NotifyCenter passes to its callbacks.
 */
package cn.callalin.android.edu.core.notify

enum class NotifyType {
    subjectSelected
}
