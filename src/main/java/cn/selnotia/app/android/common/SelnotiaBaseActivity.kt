/*
 * SelnotiaBaseActivity is the base activity for the screens shown here. On creation it applies
 * BackgroundLibrary, then logs a page-view event through a method that subclasses can override. It
 * offers a lazy view-binding delegate and one shared LoadingDialog, which is created on first use,
 * reused after that, and dismissed when the activity is destroyed.
 */
package cn.selnotia.app.android.common

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.MainThread
import androidx.viewbinding.ViewBinding
import cn.selnotia.app.android.arch.ArchActivity
import com.noober.background.BackgroundLibrary
import dialog.LoadingDialog
import sz.AnalyticsHelper
import sz.ViewBindingDelegate

abstract class SelnotiaBaseActivity : ArchActivity() {

    /**
     * The provider asks the activity for its layoutInflater only when get is called, so a binding
     * created early inflates only when it is first read.
     */
    class LayoutInflaterProvider(private val activity: SelnotiaBaseActivity) : ViewBindingDelegate.InflaterProvider {
        override fun get(): LayoutInflater {
            return activity.layoutInflater
        }
    }

    @MainThread
    inline fun <reified VB : ViewBinding> viewBinding(): Lazy<VB> {
        return ViewBindingDelegate(VB::class.java, LayoutInflaterProvider(this))
    }

    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, ahead of any content that the superclass sets up.
        BackgroundLibrary.inject(this)
        super.onCreate(savedInstanceState)
        trackPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    open fun trackPageView() {
        AnalyticsHelper.onEvent(this, "页面展现")
    }

    fun showLoading(loadingText: String?) {
        showLoadingDialog(loadingText, false)
    }

    /**
     * Nothing happens once the activity is finishing or destroyed. The dialog is created once, and
     * later calls only update its cancelable flag and message.
     */
    fun showLoadingDialog(content: String?, canCancel: Boolean) {
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this)
            }
            loadingDialog?.setCancelable(canCancel)
            loadingDialog?.showMessage(content)
        }
    }

    /**
     * When the activity is finishing, this does nothing, and the dismiss in onDestroy closes the
     * dialog instead.
     */
    fun dismissLoadingDialog() {
        if (!isFinishing && !isDestroyed) {
            loadingDialog?.dismiss()
        }
    }
}
