package cn.callalin.android.sdk.priv.third

/**
 * 三方平台
 */
enum class ThirdPlatform {
    /**
     * Constant names are lowercase, so name() and valueOf() use these exact strings.
     */
    none,
    baidu,
    qq,
    toutiao
}
