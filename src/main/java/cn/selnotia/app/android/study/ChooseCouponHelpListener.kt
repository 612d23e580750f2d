/*
 * Help-icon click handler that opens a fixed discount web page through WebLauncher.
 */
package cn.selnotia.app.android.study

import android.view.View
import q1.WebLauncher

internal object ChooseCouponHelpListener : View.OnClickListener {
    override fun onClick(v: View) {
        WebLauncher.open("https://share.app.example/static-pages/discount.html")
    }
}
