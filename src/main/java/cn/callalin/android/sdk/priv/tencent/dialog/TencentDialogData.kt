/*
 * Holds a unified interstitial ad. On construction it tries to build an AdModel from a JSON object
 * read reflectively from the ad, and keeps the passed callback if that fails. destroy2 closes and
 * destroys the ad on the main thread.
 */
package cn.callalin.android.sdk.priv.tencent.dialog

import adinfo.AdInfoReader
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import core.AdRuntime
import helper.Reflector
import model.AdModel
import org.json.JSONObject

class TencentDialogData(
        private val ad: UnifiedInterstitialAD,
        var callback: AdModel? = null
) {
    init {
        // 通过反射读取插屏广告的原始数据，出现异常时不向外抛出
        try {
            val jsonObject = Reflector.getObject(ad, "a/a/c/c/d/a/o") as JSONObject
            callback = AdInfoReader(jsonObject).readModel()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private var active = true

    /**
     * The active flag is read and cleared only inside the main-thread block, so every call after
     * the first does nothing.
     */
    fun destroy2() {
        AdRuntime.runOnMainThread {
            if (!active) {
                return@runOnMainThread
            }
            ad.close()
            ad.destroy()
            active = false
        }
    }

}
