/*
 * Base event carrying the id of the label whose data changed.
 */
package cn.selnotia.app.android.utils.eventbus.event

import java.io.Serializable

open class WithLabelIdEvent(val labelId: Long) : Serializable
