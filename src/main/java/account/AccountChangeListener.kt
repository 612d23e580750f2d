package account

import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.account.listener.AccountListener

/**
 * An AccountListener that needs only login and logout; the other events do nothing unless
 * overridden.
 */
interface AccountChangeListener : AccountListener {
    fun onLogin(user: AuthUser)

    override fun onLoginSucceed(user: AuthUser) = onLogin(user)

    override fun onLoginCancelled() {}

    override fun onAuthorized(user: AuthUser) {}

    override fun onUserUpdated(user: AuthUser) {}
}
