package progress

import androidx.annotation.ColorInt

/**
 * The colours a progress bar is filled with, from its start to its end.
 */
class ProgressStyle(@ColorInt val startColor: Int, @ColorInt val endColor: Int)
