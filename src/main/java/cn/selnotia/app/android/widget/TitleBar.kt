/*
 * Inflates the title bar layout into this FrameLayout, sets its background, and exposes the left
 * icon, right icon and title views so callers can set them up directly.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cn.selnotia.app.android.R
import cn.selnotia.app.android.databinding.SelnotiaTitleBarBinding

class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's children directly to this view.
     */
    private val viewBinding: SelnotiaTitleBarBinding = SelnotiaTitleBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.core__title_bar_drawable)
    }

    /**
     * Each getter reads through the binding, so it returns the same view instance every time.
     */
    val leftIcon: ImageView
        get() = viewBinding.leftIcon

    val rightIcon: ImageView
        get() = viewBinding.rightIcon

    val title: TextView
        get() = viewBinding.title
}
