/*
 * Sends ad SDK events to StatisticsUtils under the name adsdk; track adds from and errorEvent as
 * parameters, onEvent sends none.
 */
package cn.callalin.android.sdk.priv.logic.stat.event

import cn.callalin.android.core.utils.StatisticsUtils

class AdEvent {
    companion object {
        @JvmStatic
        fun onEvent(event: String) {
            StatisticsUtils.onEvent("adsdk", event, null, 0L)
        }

        @JvmStatic
        fun track(event: String, from: Long, errorEvent: Long) {
            StatisticsUtils.onEvent("adsdk", event, mapOf<String, Any>("from" to from, "errorEvent" to errorEvent), 0L)
        }
    }
}
