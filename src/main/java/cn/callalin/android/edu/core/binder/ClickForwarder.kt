/*
 * Forwards each view click to the router's current clickHandler, and does nothing while that
 * handler is null.
 */
package cn.callalin.android.edu.core.binder

import android.view.View

internal class ClickForwarder(private val router: ClickRouter) : View.OnClickListener {
    override fun onClick(view: View) {
        if (router.clickHandler != null)
            router.clickHandler?.onClick(view)
    }
}
