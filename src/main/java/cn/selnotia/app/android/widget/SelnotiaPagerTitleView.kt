/*
 * Makes the selected tab title bold and the others normal on top of the colour change from
 * ColorTransitionPagerTitleView. forceLayout flags the view to be measured again, because the
 * width of the text can change with the weight.
 */
package cn.selnotia.app.android.widget

import android.content.Context
import android.graphics.Typeface

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class SelnotiaPagerTitleView(context: Context) :
    ColorTransitionPagerTitleView(context) {
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTypeface(null, Typeface.NORMAL)
        forceLayout()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTypeface(null, Typeface.BOLD)
        forceLayout()
    }
}
