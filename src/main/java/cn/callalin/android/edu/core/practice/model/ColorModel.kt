package cn.callalin.android.edu.core.practice.model

import android.animation.ArgbEvaluator

class ColorModel(val mColor: Int) {
    /** This colour moved toward the other by fraction (0..1). */
    fun mixColorModel(other: ColorModel, fraction: Float): ColorModel =
        ColorModel(ArgbEvaluator().evaluate(fraction, mColor, other.mColor) as Int)
}
