package support

import cn.callalin.android.sdk.advert.ad.AdCallback
import cn.callalin.android.sdk.advert.ad.AdItemHandler

/**
 * An ad callback for pages that care about only some of its events; the rest do nothing.
 */
interface AdLoadCallback : AdCallback {
    override fun onAdLoaded(list: MutableList<AdItemHandler>?) {}

    override fun onReceiveError(error: Throwable?) {}

    override fun onAdDismiss() {}

    override fun onLeaveApp() {}
}
