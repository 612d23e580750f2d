/*
 * Lists third-party ad platforms, each paired with a display name in cName.
 */
package cn.callalin.android.sdk.priv.third

/**
 * 三方平台
 */
enum class ThirdPlatform(val cName: String) {
    none(""),
    baidu("百度"),
    qq("腾讯"),
    toutiao("头条")
}
