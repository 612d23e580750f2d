package callback

/** Hears how an action ended. */
fun interface ResultCallback<T> {
    fun onResult(result: T)
}
