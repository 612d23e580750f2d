/*
 * SelnotiaHtmlActivity is a web page screen built on HTML5Activity. It registers one bridge
 * handler so that page script can start a purchase. The handler checks the goodsId and replies at
 * once. It then opens PayActivity for a result, and when that screen returns it sends a
 * payFinished event back to the page.
 */
package cn.selnotia.app.android.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.callalin.android.core.webview.core.JsBridge
import cn.callalin.android.core.webview.HTML5Activity
import cn.callalin.android.core.webview.HtmlExtra
import cn.selnotia.app.android.study.PayActivity
import com.alibaba.fastjson.JSONObject
import cn.callalin.android.core.utils.ParseUtils
import cn.callalin.android.core.utils.StringUtils
import cn.callalin.android.core.utils.ToastUtils
import result.ActivityResultLauncher
import sz.startSafe

class SelnotiaHtmlActivity : HTML5Activity() {

    companion object {
        /**
         * The call does nothing when the context or extra is null or when originUrl is empty.
         */
        fun open(context: Context?, extra: HtmlExtra?) {
            if (context != null && extra != null && StringUtils.isNotEmpty(extra.originUrl)) {
                context.startSafe(Intent(context, SelnotiaHtmlActivity::class.java).apply {
                    putExtra("__core__extra_html__", extra)
                })
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JsBridge("bridge.example").let {
            it.register("yap/h5") { jsonObject ->
                val goodsId = ParseUtils.parseLong(jsonObject?.get("goodsId"), -1L)
                if (goodsId < 0) {
                    return@register JsBridge.buildError("没有goodsId", -1)
                }

                // The pay screen is opened inside ToastUtils.post, so the success reply below
                // reaches the page before PayActivity starts.
                ToastUtils.post {
                    val intent = PayActivity.createIntent(this, goodsId)
                    // The result callback ignores its arguments, so payFinished is sent whether or
                    // not the payment went through.
                    ActivityResultLauncher.from(this).startForResult(intent, 134) { _, _, _ ->
                        it.sendEvent("yapEvent", JsBridge.buildResult(JSONObject().apply {
                            put("event", "payFinished")
                        }.toJSONString(), ""))
                    }
                }
                return@register JsBridge.buildSuccess("")
            }
            addJsBridge(it)
        }

    }

    override fun getStatName(): String {
        return "宝典教育H5"
    }
}
