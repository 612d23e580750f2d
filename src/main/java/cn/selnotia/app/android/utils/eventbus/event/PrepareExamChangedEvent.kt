package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 考试信息发生变化
 */
class PrepareExamChangedEvent : Serializable
