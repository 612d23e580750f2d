package sz

import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser

/**
 * Runs an action for a signed-in user, asking for a login first when nobody is signed in.
 */
object LoginHelper {

    @JvmStatic
    fun isLoggedIn(): Boolean = support.LoginHelper.isLoggedIn()

    /**
     * onLoginSuccess once a user is signed in, at once or after the login.
     */
    @JvmStatic
    fun requireLogin(from: String, callback: LoginCallback) {
        support.LoginHelper.login(from, object : support.LoginHelper.LoginCallback() {
            override fun onLoginSucceed(authUser: AuthUser) = callback.onLoginSuccess(authUser)

            override fun onLoginCancel() = callback.onLoginCancel()
        })
    }

    /**
     * A signed-in user gets onLoggedIn at once; otherwise the login is asked for and a new login
     * gets onLoginSuccess, so the caller can refresh instead of acting right away.
     */
    @JvmStatic
    fun checkLogin(from: String, callback: LoginCallback) {
        val user = AccountManager.getInstance().currentUser
        if (user != null) {
            callback.onLoggedIn(user)
        } else {
            requireLogin(from, callback)
        }
    }

    abstract class LoginCallback {
        open fun onLoginSuccess(authUser: AuthUser) {}

        open fun onLoggedIn(authUser: AuthUser) {}

        open fun onLoginCancel() {}
    }
}
