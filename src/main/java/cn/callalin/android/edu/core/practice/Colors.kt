package cn.callalin.android.edu.core.practice

/** The colour of each page of a pager. */
interface ColorProvider {
    fun getColor(position: Int): Int

    fun getCount(): Int
}

interface ColorChangeListener {
    fun onColorChanged(color: Int)
}

/** A colour on its way from start to end. */
class ColorTransition(val start: Int, val end: Int, val fraction: Float)
