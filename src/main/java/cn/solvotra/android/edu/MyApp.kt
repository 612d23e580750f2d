package cn.solvotra.android.edu

import android.content.pm.ApplicationInfo
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.arch.ArchApp
import cn.selnotia.app.android.model.dataprovider.ConfigProvider
import cn.solvotra.android.edu.dataproviders.AppProviders
import cn.callalin.android.saturn.owners.home.config.RemoteConfig
import iz.ServiceLocator

/**
 * The app's start: the framework's setup, the providers the shared screens look up, and the
 * remote switches. Other SDKs wait for the privacy consent (MainActivity).
 */
open class MyApp : ArchApp() {

    override fun onCreate() {
        // Before the base class, whose setup may already use the framework.
        CallalinConfig.init(this, applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        super.onCreate()
        ServiceLocator.register(ConfigProvider::class.java) { ConfigProviderImpl() }
        AppProviders.register()
        // The first read starts the fetch, so the splash sees the server's values when it is quick.
        RemoteConfig.getInstance()
    }
}
