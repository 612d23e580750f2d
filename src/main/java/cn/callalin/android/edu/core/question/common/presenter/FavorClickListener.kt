/*
 * Click handler for the favourite button: a signed-out user gets a toast, the presenter's account
 * listener is registered and the login dialog opens; otherwise a FavorToggleTask is submitted to
 * TaskExecutor.
 */
package cn.callalin.android.edu.core.question.common.presenter

import android.view.View
import cn.callalin.android.account.AccountManager
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.edu.core.util.LoginHelper
import cn.callalin.android.edu.core.util.TaskExecutor

internal class FavorClickListener(internal val presenter: FavorButtonPresenter, internal val code: String) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (AccountManager.getInstance().currentUser == null) {
            ToastUtils.showToast("请先登录")
            AccountManager.getInstance().addListener(presenter.listener)
            LoginHelper.showLoginDialog()
            return
        }

        TaskExecutor.getInstance().submit(FavorToggleTask(this))
    }
}
