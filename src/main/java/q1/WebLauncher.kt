package q1

import android.webkit.URLUtil
import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.navigation.UrlNavigator
import cn.callalin.android.core.webview.HtmlExtra
import cn.selnotia.app.android.common.SelnotiaHtmlActivity

/**
 * Opens a link: at the app screen registered for it (UrlNavigator), else a network link in the
 * app's own H5 page (SelnotiaHtmlActivity).
 */
object WebLauncher {
    @JvmStatic
    fun open(url: String?): Boolean {
        if (url == null) return false
        if (UrlNavigator.navigate(url)) return true
        if (!URLUtil.isNetworkUrl(url)) return false
        SelnotiaHtmlActivity.open(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), HtmlExtra(url))
        return true
    }
}
