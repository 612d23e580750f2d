/*
 * Maps dialog aspect choices to the factor that multiplies the content width to give its height.
 */
package cn.callalin.android.sdk.priv.toutiao.dialog

enum class ToutiaoDialogRespectType(val aspectOfHeight: Float) {
    ASPECT_DEFAULT_1_1(1.0f),

    ASPECT_1_1(1.0f),
    ASPECT_2_3(1.5f),
    ASPECT_3_2(2.0f / 3.0f),
}
