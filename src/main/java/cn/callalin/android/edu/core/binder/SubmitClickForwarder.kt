/*
 * Hands each click to the binder's current clickListener, if one is set.
 */
package cn.callalin.android.edu.core.binder

import android.view.View

internal class SubmitClickForwarder(private val binder: SubmitButtonBinder) : View.OnClickListener {
    override fun onClick(view: View) {
        binder.clickListener?.onClick(view)
    }
}
