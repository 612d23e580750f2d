/*
 * Draws a TextView as a favourite toggle for one question code. showCode reads the current state
 * from QuestionSync, picks the matching icon and label, and installs a FavorClickListener bound to
 * this presenter and code. The single LoginListener built here is what the click listener
 * registers with the account manager when the user must sign in first.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.widget.TextView
import cn.callalin.android.account.listener.AccountListener
import cn.callalin.android.core.utils.DimenUtils
import cn.callalin.android.edu.core.question.sync.QuestionSync
import cn.callalin.android.edu.lib.R

class FavorButtonPresenter(private val view: TextView) {
    internal var code: String? = null
    val listener: AccountListener = LoginListener(this)

    fun showCode(code: String) {
        this.code = code
        // The icon is made 20dp square, converted to pixels, because setCompoundDrawables draws
        // nothing sensible without bounds already set.
        val size = DimenUtils.dip2px(20f)
        if (QuestionSync.isFavor(code)) {
            val drawable = view.context.resources.getDrawable(R.drawable.edu__question_index_title_icon_start_selected)
            drawable.setBounds(0, 0, size, size)
            view.setCompoundDrawables(drawable, null, null, null)
            view.text = "已收藏"
        } else {
            val drawable = view.context.resources.getDrawable(R.drawable.edu__question_index_title_icon_start_empty)
            drawable.setBounds(0, 0, size, size)
            view.setCompoundDrawables(drawable, null, null, null)
            view.text = "收藏"
        }
        // Each call replaces the previous listener, so a click acts on the code most recently
        // shown.
        view.setOnClickListener(FavorClickListener(this, code))
    }
}
