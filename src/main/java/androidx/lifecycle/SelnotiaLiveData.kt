/*
 * Delivers to observers only values set after they register, unlike plain LiveData, which replays
 * its current value. Each registration wraps the observer in a DefaultWrapper that records the
 * version at creation, and wrappers maps observer to wrapper so removeObserver can unregister the
 * wrapper.
 */
package androidx.lifecycle

// 将 LiveData 中的 onChanged() 事件屏蔽掉，当有新的 observer 时，最后一次更新将不会通知给新的 observer
open class SelnotiaLiveData<T> : MutableLiveData<T>() {

    @JvmField
    val wrappers = mutableMapOf<Observer<in T>, BusWrapper>()

    fun observeForeverNotSticky(observer: Observer<T>) {
        val wrapper = DefaultWrapper(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    open fun observeNotSticky(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper = DefaultWrapper(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val target: Observer<in T> = wrappers[observer] ?: observer
        super.removeObserver(target)
        wrappers.remove(observer)
        // Also clears any entry whose wrapper was itself passed in.
        wrappers.entries.removeAll { it.value === observer }
    }

    abstract inner class BusWrapper(val observer: Observer<T>) : Observer<T> {
        /**
         * Registering at version 3 records 3, so the replay at version 3 is dropped and the next
         * setValue (version 4) is delivered.
         */
        var lastVersion: Int = version
    }

    inner class DefaultWrapper(observer: Observer<T>) : BusWrapper(observer) {
        override fun onChanged(t: T?) {
            // 只分发注册之后产生的新数据
            if (version <= lastVersion) {
                return
            }
            lastVersion = version
            observer.onChanged(t)
        }
    }
}
