package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 收藏数量改变事件
 */
class QuestionFavoriteCountChangedEvent(labelId: Long) : WithLabelIdEvent(labelId), Serializable
