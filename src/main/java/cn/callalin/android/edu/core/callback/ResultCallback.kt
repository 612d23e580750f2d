/*
 * A one-method callback that is handed a single value of type T.
 */
package cn.callalin.android.edu.core.callback

interface ResultCallback<T> {
    fun onCallback(data: T)
}
