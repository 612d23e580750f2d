package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 刷题数量发生变化
 */
class ExerciseCountChangedEvent(labelId: Long) : WithLabelIdEvent(labelId), Serializable
