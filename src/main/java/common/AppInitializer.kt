package common

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.identity.OaidProviderForInit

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
    }
}
