package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

/**
 * 申论分享成功
 */
class ShenLunShareEvent(val questionCode: String) : Serializable
