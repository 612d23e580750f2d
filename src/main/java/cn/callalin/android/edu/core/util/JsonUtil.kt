/*
 * Turns any object into a JSON string with fastjson's JSON.toJSONString.
 */
package cn.callalin.android.edu.core.util

import com.alibaba.fastjson.JSON

object JsonUtil {
    @JvmStatic
    fun toJson(any: Any?): String = JSON.toJSONString(any)
}
