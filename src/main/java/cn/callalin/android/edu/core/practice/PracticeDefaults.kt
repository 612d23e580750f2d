package cn.callalin.android.edu.core.practice

object PracticeDefaults {
    /** The header colours of the course pages, in turn. */
    val colors = intArrayOf(0xFF2D7BF4.toInt(), 0xFF13B38E.toInt(), 0xFFF08A24.toInt(), 0xFF8A5CF0.toInt())

    fun defaultColor(): Int = colors[0]

    fun colorAt(position: Int): Int = colors[Math.floorMod(position, colors.size)]
}
