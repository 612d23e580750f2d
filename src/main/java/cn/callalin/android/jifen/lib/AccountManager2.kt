/*
 * Gives the coin code the shared account manager's login state and login entry, behind one
 * instance created when the companion loads.
 */
package cn.callalin.android.jifen.lib

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.LoginSmsModel
import cn.callalin.android.core.config.CallalinConfig

/**
 * The account as the coin pages need it.
 */
class AccountManager2 private constructor() {

    fun isLoggedIn(): Boolean = AccountManager.getInstance().isLogin

    fun login() {
        // Login starts from the current activity when there is one and otherwise from the app
        // context; the login model always gets the same fixed text.
        AccountManager.getInstance().login(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), LoginSmsModel("金币"))
    }

    companion object {
        private val manager = AccountManager2()

        fun getInstance(): AccountManager2 = manager
    }
}
