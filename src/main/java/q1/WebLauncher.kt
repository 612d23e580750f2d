package q1

import cn.callalin.android.core.navigation.UrlNavigator

/**
 * Opens a link: at the app screen registered for it (UrlNavigator), else in the system's browser.
 */
object WebLauncher {
    @JvmStatic
    fun open(url: String?): Boolean = url != null && UrlNavigator.navigate(url, true)
}
