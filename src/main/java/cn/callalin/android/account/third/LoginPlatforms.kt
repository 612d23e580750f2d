/*
 * A process-wide registry that maps a third-party key string to its LoginPlatform. QQ space and
 * Weixin platforms are registered when the object is first accessed. Callers choose between a
 * throwing lookup and a nullable lookup.
 */
package cn.callalin.android.account.third

import androidx.annotation.RestrictTo
import platform.LoginPlatform
import platform.QqSpacePlatform
import platform.WeixinPlatform

object LoginPlatforms {

    const val QQ_SPACE = "qq-space"
    const val WEIXIN = "weixin"
    const val XIAOMI = "xiaomi"

    private val platforms = mutableMapOf<String, LoginPlatform>()

    init {
        register(QqSpacePlatform())
        register(WeixinPlatform())
    }

    /**
     * 注册一个登录平台
     */
    fun register(platform: LoginPlatform) {
        // The platform's own getThirdPartyValue() is the key, so a later registration with the
        // same key replaces the earlier one.
        platforms.put(platform.getThirdPartyValue(), platform)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun getPlatform(thirdPartyValue: String): LoginPlatform {
        // Throws IllegalArgumentException for an unregistered key, whereas findPlatform returns
        // null.
        return platforms[thirdPartyValue] ?: throw IllegalArgumentException("找不到指定的登录平台：$thirdPartyValue")
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun findPlatform(thirdPartyValue: String): LoginPlatform? {
        return platforms[thirdPartyValue]
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Platform
}
