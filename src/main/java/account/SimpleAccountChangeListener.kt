/*
 * Login and logout handlers that do nothing, so a subclass overrides only the events it needs.
 */
package account

import cn.callalin.android.account.data.AuthUser

open class SimpleAccountChangeListener : AccountChangeListener {
    override fun onLogin(user: AuthUser) {}

    override fun onLogout(user: AuthUser) {}
}
