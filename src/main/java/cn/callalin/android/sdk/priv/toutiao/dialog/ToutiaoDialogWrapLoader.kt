/*
 * Loads one Toutiao interaction express ad sized for a dialog. It reports the rendered ad through
 * dataListener and clicks and shows through listener. load clamps the aspect index, derives a
 * content size from the screen width, builds an AdSlot and requests the ad on the main thread. The
 * first returned ad is rendered, and only a successful render yields a ToutiaoDialogAd holding the
 * ad, its view and the activity. SDK errors, an empty result, a missing native instance or a
 * render failure all go to onFailed.
 */
package cn.callalin.android.sdk.priv.toutiao.dialog

import android.app.Activity
import android.view.View
import cn.callalin.android.core.config.CallalinConfig
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import core.AdRuntime
import listener.AdDataListener
import manager.ToutiaoAdManager
import cn.callalin.android.core.utils.DimenUtils
import wrapper.DialogAdListener
import wrapper.ToutiaoDialogAd

class ToutiaoDialogWrapLoader {

    fun load(
            appId: String,
            codeId: String,
            context: Activity,
            respectType: Int,
            listener: DialogAdListener?,
            dataListener: AdDataListener<ToutiaoDialogAd>
    ) {
        // Indices outside 1 until the enum size fall back to 0, which is ASPECT_DEFAULT_1_1. With
        // four entries, 2 stays 2, while -1, 0 or 4 become 0.
        val refineRespectType: Int = if (respectType <= 0 || respectType >= ToutiaoDialogRespectType.values().size) {
            // 传了不合理的比例
            0
        } else {
            respectType
        }

        // 屏幕宽 - 左右边距
        val expectedWidth = CallalinConfig.getContext().resources.displayMetrics.widthPixels - DimenUtils.dip2px(30f) * 2
        // 适配比例
        val respectOfHeight = ToutiaoDialogRespectType.values().get(refineRespectType).aspectOfHeight

        // 建议的 内容区域 宽高
        val bodyWidth = expectedWidth.toFloat()
        // Example: on a 1080 px screen where dip2px(30f) gives 90, expectedWidth is 1080 - 180 =
        // 900, and ASPECT_2_3 gives a height of 900 × 1.5 = 1350.
        val bodyHeight = bodyWidth * respectOfHeight


        // If this is null, nothing is loaded and dataListener is told that loading failed.
        val ttAdNative: TTAdNative? = ToutiaoAdManager.getAdNative(appId)
        // The express size is passed in dp through px2dip, and the image size is passed in pixels.
        // One ad is requested.
        val adSlot = AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(
                        //期望模板渲染的view大小，单位dp
                        DimenUtils.px2dip(bodyWidth).toFloat(),
                        DimenUtils.px2dip(bodyHeight).toFloat()
                ).setImageAcceptedSize(
                        expectedWidth,
                        bodyHeight.toInt()
                )
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build()

        // This check runs after the slot is built, so the slot goes unused when no native instance
        // exists for the appId.
        if (ttAdNative == null) {
            dataListener.onFailed(RuntimeException("no ad native"), "no ad native")
            return
        }

        AdRuntime.runOnMainThread {
            ttAdNative?.loadInteractionExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    dataListener.onFailed(RuntimeException(message), code.toString())
                }

                override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                    // Only the first ad is used. A null or empty list is reported as a failure.
                    val ad = ads?.firstOrNull()
                    if (ad == null) {
                        dataListener.onFailed(RuntimeException("bad ad"), "bad ad")
                        return
                    }

                    ad.render()
                    // Render results arrive through onRenderSuccess or onRenderFail on this
                    // listener.
                    ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                        override fun onAdShow(view: View, type: Int) {
                        }

                        override fun onAdClicked(view: View, type: Int) {
                            listener?.onAdClicked()
                        }

                        // Dismissal destroys the ad. onAdShow above does nothing, because the show
                        // callback is fired on render success instead.
                        override fun onAdDismiss() {
                            ad.destroy()
                        }

                        // The wrapped data is delivered first, and then listener.onAdShow is
                        // called at render time.
                        override fun onRenderSuccess(view: View, width: Float, height: Float) {
                            val wrappingData = ToutiaoDialogAd(ad, view, context)
                            dataListener.onLoaded(wrappingData, wrappingData.key())
                            listener?.onAdShow()
                        }

                        // The ad is destroyed before the failure is reported. The message falls
                        // back to "render fail" when msg is null, and the SDK code is passed as a
                        // string.
                        override fun onRenderFail(view: View, msg: String?, code: Int) {
                            ad.destroy()
                            dataListener.onFailed(RuntimeException(msg ?: "render fail"), code.toString())
                        }
                    })
                }
            })
        }
    }

}
