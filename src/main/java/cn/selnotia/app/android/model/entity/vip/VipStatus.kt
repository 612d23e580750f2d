/*
 * Membership states, each paired with its string value.
 */
package cn.selnotia.app.android.model.entity.vip

enum class VipStatus(val value: String) {
    //VIP
    VIP("yes"),

    //非VIP
    NORMAL("no"),

    //VIP过期
    EXPIRED("expired")
}
