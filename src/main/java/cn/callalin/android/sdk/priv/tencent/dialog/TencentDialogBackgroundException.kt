/*
 * A runtime exception subclass that carries only an optional message.
 */
package cn.callalin.android.sdk.priv.tencent.dialog

class TencentDialogBackgroundException(message: String?) : RuntimeException(message)
