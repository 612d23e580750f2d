package common

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.identity.OaidProviderForInit
import cn.callalin.android.pay.PayManager
import cn.callalin.android.saturn.core.push.PushInitializer
import cn.callalin.android.share.refactor.ShareManager

/**
 * What may start only after the user agreed to the privacy policy, once per process (the main
 * screen is reached only after that).
 */
object AppInitializer {
    private var initialized = false

    @JvmStatic
    fun init() {
        if (initialized) return
        initialized = true
        OaidProviderForInit.initOaid(CallalinConfig.getContext())
        // The pay routes and the H5 pay bridge are registered here, with the app's WeChat key.
        PayManager.doInit(ShareManager.getInstance().config["wechat_share_appKey"].toString())
        PushInitializer.getInstance().initialize()
    }
}
