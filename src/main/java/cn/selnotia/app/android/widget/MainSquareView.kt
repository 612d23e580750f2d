/*
 * Shows one main entrance with a progress indicator, a title and a subtitle, plus four square
 * entries, all inflated from a single layout. populate binds everything in one call, and the
 * setters change single parts later. Square entries are picked by list index in populate, but red
 * dots are picked by the POSITION constants.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.core.view.isVisible

import cn.selnotia.app.android.databinding.SelnotiaMainSquareViewBinding

import image.ImageUtils

import progress.ProgressStyle

/**
 * 一个带进度的主入口，加上四个方格入口
 */
class MainSquareView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These values only choose a red dot in setRedDotVisible. Their order puts bottom-left at 1
     * and top-right at 2, while populate reads its list with top-right at index 1 and bottom-left
     * at index 2.
     */
    companion object {
        const val POSITION_TOP_LEFT = 0
        const val POSITION_BOTTOM_LEFT = 1
        const val POSITION_TOP_RIGHT = 2
        const val POSITION_BOTTOM_RIGHT = 3
    }

    /**
     * Passing attachToParent = true adds the inflated children straight into this FrameLayout, so
     * the binding's views are already on screen once construction ends.
     */
    private val viewBinding: SelnotiaMainSquareViewBinding =
        SelnotiaMainSquareViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * items依次对应左上、右上、左下、右下
     */
    fun populate(
        @IntRange(from = 0, to = 100) progress: Int,
        mainTitle: CharSequence,
        mainSubTitle: CharSequence,
        mainEntranceClickListener: View.OnClickListener,
        items: List<MainItem?>
    ) {
        viewBinding.apply {
            mainEntrance.setOnClickListener(mainEntranceClickListener)
            mainEntranceProgress.updateProgress(progress, false)
            mainEntranceTitle.text = mainTitle
            mainEntranceSubtitle.text = mainSubTitle
            // getOrNull lets a list with fewer than four items or with null entries through: each
            // missing slot gets a null item, which bindItem uses to clear that square.
            val topLeft = items.getOrNull(0)
            bindItem(topLeft, topLeftIcon, topLeftName)
            val topRight = items.getOrNull(1)
            bindItem(topRight, topRightIcon, topRightName)
            val bottomLeft = items.getOrNull(2)
            bindItem(bottomLeft, bottomLeftIcon, bottomLeftName)
            val bottomRight = items.getOrNull(3)
            bindItem(bottomRight, bottomRightIcon, bottomRightName)
        }
    }

    /**
     * Updates only the main entrance's progress, in the same way populate does, and leaves the
     * titles and squares unchanged.
     */
    fun setProgress(@IntRange(from = 0, to = 100) progress: Int) {
        viewBinding.mainEntranceProgress.updateProgress(progress, false)
    }

    fun setProgressStyle(style: ProgressStyle) {
        viewBinding.mainEntranceProgress.progressStyle = style
    }

    fun setSubtitle(mainSubTitle: CharSequence) {
        viewBinding.mainEntranceSubtitle.text = mainSubTitle
    }

    private fun bindItem(item: MainItem?, iconView: ImageView, textView: TextView) {
        // A null item passes resource 0, sets null text and removes the click listener. A slot
        // that is later emptied therefore loses its old label and stops reacting to taps.
        ImageUtils.displayImage(iconView, item?.iconRes ?: 0, 0)
        textView.text = item?.title
        iconView.setOnClickListener(item?.onClickListener)
    }

    /**
     * Any position other than the four constants matches no branch and is ignored without an
     * error.
     */
    fun setRedDotVisible(position: Int, visible: Boolean) {
        viewBinding.apply {
            when (position) {
                POSITION_TOP_LEFT -> topLeftRedDot.isVisible = visible
                POSITION_BOTTOM_LEFT -> bottomLeftRedDot.isVisible = visible
                POSITION_TOP_RIGHT -> topRightRedDot.isVisible = visible
                POSITION_BOTTOM_RIGHT -> bottomRightRedDot.isVisible = visible
            }
        }
    }

    /**
     * onClickListener is a var, but bindItem reads it only during populate, so reassigning it
     * afterwards affects only later populate calls.
     */
    class MainItem(
        @DrawableRes val iconRes: Int,
        val title: CharSequence,
        var onClickListener: View.OnClickListener
    )
}
