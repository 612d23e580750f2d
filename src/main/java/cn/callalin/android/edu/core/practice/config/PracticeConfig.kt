package cn.callalin.android.edu.core.practice.config

/** What the host shows in the practice home's title. */
object PracticeConfig {
    var directionEnabled = true
    var messageBoxEnabled = true

    fun isDirectionEnabled() = directionEnabled

    fun isMessageBoxEnabled() = messageBoxEnabled
}
