/*
 * Holds the flow ad type and optional CTA text; type 1, the default, counts as large.
 */
package cn.callalin.android.sdk.priv.item.ext

import java.io.Serializable

data class FlowBottomLinkExtra(
    var flowAdType: Int = 1,
    var ctaText: String? = null
) : Serializable {
    fun isLarge() = flowAdType == 1
}
