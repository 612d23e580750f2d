package cn.callalin.android.edu.core.util

/**
 * A piece of text with its size in dp and its colour as "#RRGGBB".
 */
class TextSpanInfo(val sizeDp: Int, val color: String, val text: String)
