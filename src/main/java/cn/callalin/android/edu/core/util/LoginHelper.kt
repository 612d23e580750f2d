/*
 * Opens the account login with an SMS model tagged "edu", on the current activity or, when that is
 * null, the app context.
 */
package cn.callalin.android.edu.core.util

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.callalin.android.core.config.CallalinConfig

object LoginHelper {
    @JvmStatic
    fun showLoginDialog() {
        AccountManager.getInstance().login(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), LoginSmsModel("edu"))
    }
}
