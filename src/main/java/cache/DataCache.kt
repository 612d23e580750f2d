package cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Answers kept in memory while they hold; cleared when the exam targets change.
 */
class DataCache private constructor() {
    private val map = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = map[key] as T?

    fun put(key: String, value: Any) {
        map[key] = value
    }

    fun clear() = map.clear()

    companion object {
        @JvmStatic
        val instance = DataCache()
    }
}
