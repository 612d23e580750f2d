package cn.selnotia.app.android.arch

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Activity base of the selnotia screens: reads the intent before onCreate, builds view models
 * with the page's factory and sets the status bar.
 */
abstract class ArchActivity : AppCompatActivity() {

    /** Consulted first on back: returns true when it handled the press. */
    interface Interceptor {
        fun onBackPressed(): Boolean
    }

    var interceptor: Interceptor? = null

    abstract fun getStatName(): String

    /** Runs before super.onCreate, so fields it sets are ready for the whole page. */
    open fun parseIntent(intent: Intent) {}

    open fun createViewModelFactory(): ViewModelProvider.Factory = ArchApp.getViewModelFactory()

    fun <T : ViewModel> vm(owner: ViewModelStoreOwner, clazz: Class<T>): T =
        ViewModelProvider(owner, createViewModelFactory())[clazz]

    override fun onCreate(savedInstanceState: Bundle?) {
        parseIntent(intent)
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        if (interceptor?.onBackPressed() != true) super.onBackPressed()
    }

    fun setStatusBarColor(color: Int) {
        window.statusBarColor = color
    }

    /** 1: dark icons on a light bar; 0: light icons. */
    fun setStatusBarMode(mode: Int) {
        val decor = window.decorView
        decor.systemUiVisibility = if (mode == 1) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
