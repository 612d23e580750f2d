/*
 * Process-wide event bus that keeps one SelnotiaLiveData per event class in a lazily created
 * concurrent map. post publishes an event on the channel of its runtime class, and getLiveData
 * returns that same channel to observers; whichever side asks first creates it.
 */
package cn.selnotia.app.android.utils.eventbus

import androidx.lifecycle.SelnotiaLiveData
import java.util.concurrent.ConcurrentHashMap

object LiveBus {

    @get:JvmName("lazyBusMap")
    private val busMap by lazy { ConcurrentHashMap<Class<*>, SelnotiaLiveData<*>>() }

    private fun <T> getOrCreateLiveData(c: Class<T>): SelnotiaLiveData<*> {
        val map = getBusMap()
        var live: SelnotiaLiveData<*>? = map[c]
        if (live == null) {
            live = SelnotiaLiveData<Any>()
            // If another thread registered first, putIfAbsent returns its instance, so every
            // caller shares one SelnotiaLiveData per class.
            val old = map.putIfAbsent(c, live)
            if (old != null) {
                live = old
            }
        }
        return live!!
    }

    /**
     * Unchecked cast: the stored instance is created as SelnotiaLiveData<Any>, so the type
     * argument is only nominal.
     */
    fun <T> getLiveData(clazz: Class<T>): SelnotiaLiveData<T> {
        return getOrCreateLiveData(clazz) as SelnotiaLiveData<T>
    }

    /**
     * Routed by event.javaClass, so a subclass instance reaches only observers of that exact
     * class.
     */
    fun post(event: Any) {
        getLiveData(event.javaClass).postValue(event)
    }

    private fun getBusMap(): ConcurrentHashMap<Class<*>, SelnotiaLiveData<*>> {
        return busMap
    }
}
