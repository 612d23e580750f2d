/*
 * Title bar view that inflates its layout directly into itself and exposes the left icon, right
 * icon and title views for callers to set up. JvmOverloads generates the constructors used when
 * the view is inflated from XML.
 */
package cn.selnotia.app.android.study

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.selnotia.app.android.databinding.SelnotiaOrderTitleBarBinding

class OrderTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: SelnotiaOrderTitleBarBinding =
        SelnotiaOrderTitleBarBinding.inflate(LayoutInflater.from(context), this)

    val leftIcon: ImageView
        get() = binding.leftIcon

    val rightIcon: ImageView
        get() = binding.rightIcon

    val title: TextView
        get() = binding.title
}
