/*
 * Two small helpers for ad items: reading an item's flow-bottom link extra, and the fallback
 * call-to-action text.
 */
package go

import cn.callalin.android.sdk.advert.bean.AdItem
import cn.callalin.android.sdk.priv.item.ext.FlowBottomLinkExtra

fun AdItem.flowBottomLinkExtra(): FlowBottomLinkExtra? = getExtra(FlowBottomLinkExtra::class.java)

fun defaultCtaText() = "查看详情"
