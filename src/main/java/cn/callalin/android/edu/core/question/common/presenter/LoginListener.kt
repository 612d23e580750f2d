package cn.callalin.android.edu.core.question.common.presenter

import account.SimpleAccountChangeListener
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.data.AuthUser
import cn.callalin.android.edu.core.util.TaskExecutor

/**
 * Waits for the login the favourite button asked for, then adds the favourite it was pressed for.
 */
internal class LoginListener(internal val presenter: FavorButtonPresenter) : SimpleAccountChangeListener() {
    override fun onLogin(user: AuthUser) {
        AccountManager.getInstance().removeListener(this)
        presenter.code?.let { TaskExecutor.getInstance().submit(AddFavorTask(it, this)) }
    }

    override fun onLoginCancelled() {
        AccountManager.getInstance().removeListener(this)
    }
}
