package cy

/**
 * What a SimpleDataViewModel loads, called on a pool thread.
 */
fun interface DataRequest<T> {
    fun request(): T
}
