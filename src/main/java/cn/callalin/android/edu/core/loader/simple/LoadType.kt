/*
 * RELOAD starts again from page 0, and FETCH_MORE asks for the next page.
 */
package cn.callalin.android.edu.core.loader.simple

enum class LoadType {
    RELOAD, FETCH_MORE
}
