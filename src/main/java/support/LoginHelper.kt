/*
 * Gives a caller one callback per login request. A current user gets it at once; otherwise a
 * one-shot account listener is registered and the login screen is started.
 */
package support

import account.SimpleAccountChangeListener
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.account.data.LoginSmsModel
import cn.callalin.android.core.config.CallalinConfig

object LoginHelper {

    @JvmStatic
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isLogin

    /**
     * A logged-in user gets the callback at once; otherwise it runs once the login screen
     * reports a login or its cancel.
     */
    @JvmStatic
    fun login(from: String, callback: LoginCallback) {
        val manager = AccountManager.getInstance()
        manager.currentUser?.let {
            callback.onLoginSucceed(it)
            return
        }
        // The listener removes itself before calling back, so a request reports once and later
        // logins or cancels do not reach this callback again.
        manager.addListener(object : SimpleAccountChangeListener() {
            override fun onLogin(user: AuthUser) {
                manager.removeListener(this)
                callback.onLoginSucceed(user)
            }

            override fun onLoginCancelled() {
                manager.removeListener(this)
                callback.onLoginCancel()
            }
        })
        // Falls back to the application context when no activity is current.
        manager.login(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), LoginSmsModel(from))
    }

    abstract class LoginCallback {
        open fun onLoginSucceed(authUser: AuthUser) {}

        open fun onLoginCancel() {}
    }
}
