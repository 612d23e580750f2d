/*
 * Inflates its layout into itself once at construction and exposes the bound views as read-only
 * properties. Callers set icons, the title text and click handling directly on those views. Each
 * getter returns the same view instance every time, because the binding is fixed for the bar's
 * life.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.callalin.android.message.view.MessageCenterView
import cn.selnotia.app.android.databinding.SelnotiaMainActivityTitleBarBinding

/**
 * The main screen's title bar: an icon, the title with its drop-down triangle, and the message
 * centre entry.
 */
class MainActivityTitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SelnotiaMainActivityTitleBarBinding.inflate(LayoutInflater.from(context), this)

    val leftIcon: ImageView
        get() = binding.leftIcon

    val title: TextView
        get() = binding.title

    val triangleView: ImageView
        get() = binding.ivTriangle

    val messageCenterView: MessageCenterView
        get() = binding.messageCenterView
}
