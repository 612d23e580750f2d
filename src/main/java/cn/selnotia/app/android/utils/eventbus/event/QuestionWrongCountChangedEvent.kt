package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 错题数量改变事件
 */
class QuestionWrongCountChangedEvent(labelId: Long) : WithLabelIdEvent(labelId), Serializable
