/*
 * Wraps a Tencent native ad data reference and exposes its image, description, icon and app flag
 * as read-through properties. It forwards exposure and click reports to that reference. Exposure
 * also logs an event under the current tracker label, and in debug mode both reports show a toast.
 */
package cn.callalin.android.sdk.priv.tencent.custom10

import adinfo.AdInfoTracker
import android.view.View
import androidx.annotation.RestrictTo
import com.qq.e.ads.nativ.NativeADDataRef
import core.AdRuntime
import helper.EventLogger
import model.AdModel
import cn.callalin.android.core.utils.ToastUtils

/**
 * 腾讯自渲染数据
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class TencentCustom10AdData(private val realData: NativeADDataRef, val callback: AdModel?) {

    val imgUrl: String? get() = realData.imgUrl

    val desc: String? get() = realData.desc

    val isApp: Boolean get() = realData.isAPP

    val iconUrl: String? get() = realData.iconUrl

    fun reportExposure(view: View) {
        realData.onExposured(view)

        EventLogger.log("proxySdk展示", AdInfoTracker.currentLabel())

        if (AdRuntime.isDebug()) {
            ToastUtils.showToast("腾讯展示")
        }
    }

    fun reportClick(view: View) {
        // For app ads the SDK click is posted to a worker thread, while other ads are clicked on
        // the calling thread.
        if (realData.isAPP) {
            AdRuntime.runOnWorkerThread { realData.onClicked(view) }
        } else {
            realData.onClicked(view)
        }
        if (AdRuntime.isDebug()) {
            ToastUtils.showToast("腾讯点击")
        }
    }

}
