package cn.selnotia.app.android.arch

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import cn.selnotia.app.android.SelnotiaRoutes

/**
 * Application base of the selnotia screens: keeps the running instance for view models built
 * outside an activity.
 */
open class ArchApp : Application() {

    override fun onCreate() {
        app = this
        super.onCreate()
        SelnotiaRoutes.register()
    }

    companion object {
        private var app: Application? = null

        @JvmStatic
        fun getApp(): Application = app ?: throw IllegalStateException("ArchApp not created")

        @JvmStatic
        fun getViewModelFactory(): ViewModelProvider.Factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(getApp())
    }
}
