/*
 * Logs each changed colour in hex without padding, for example ff123456.
 */
package cn.callalin.android.edu.core.practice

import cn.callalin.android.core.utils.LogUtils

class ColorChangeLogger : ColorChangeListener {
    override fun onColorChanged(color: Int) {
        LogUtils.d("PracticeHome", "color:" + Integer.toHexString(color))
    }
}
