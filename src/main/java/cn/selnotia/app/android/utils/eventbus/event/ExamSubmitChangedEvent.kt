package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 试卷提交状态发生变化
 */
class ExamSubmitChangedEvent(labelId: Long) : WithLabelIdEvent(labelId), Serializable
