package support

import account.AccountChangeListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.callalin.android.account.AccountManager
import cn.callalin.android.account.listener.AccountListener

/**
 * Passes account events to the listener for as long as the owner lives, and unregisters itself
 * from AccountManager when the owner is destroyed.
 */
class AccountChangeHandler(owner: LifecycleOwner, listener: AccountChangeListener) :
    AccountListener by listener, LifecycleEventObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            AccountManager.getInstance().removeListener(this)
        }
    }
}
