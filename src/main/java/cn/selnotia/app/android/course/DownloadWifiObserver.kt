/*
 * Lifecycle observer that watches Wi-Fi only while the owner is resumed and the non-Wi-Fi prompt
 * setting is on. When Wi-Fi is lost, it notifies the listener and shows a confirmation dialog that
 * cannot be dismissed without a choice. The two buttons map to onCancelDownload and
 * onContinueDownload, and ticking the checkbox before continuing turns the prompt setting off.
 */
package cn.selnotia.app.android.course

import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.utils.WifiMonitor
import dialog.CommonDialog
import sz.ContextUtils
import sz.DownloadSettings

/**
 * 控制 Wi-Fi 提醒的生命周期监听器。
 */
internal class DownloadWifiObserver(
    private val context: Context,
    private val listener: WifiDownloadListener,
) : DefaultLifecycleObserver, WifiMonitor.WifiStateListener {

    interface WifiDownloadListener {
        fun onNonWifiDetected()
        fun onContinueDownload()
        fun onCancelDownload()
    }

    /**
     * The monitor reports back to this object through onWifiStateChanged.
     */
    private val wifiMonitor = WifiMonitor(this)

    override fun onResume(owner: LifecycleOwner) {
        // The setting is read on every resume, so turning it off stops monitoring from the next
        // resume onward. onPause calls stop either way.
        if (DownloadSettings.shouldPromptNonWifi()) {
            wifiMonitor.start(context)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        wifiMonitor.stop(context)
    }

    override fun onWifiStateChanged(connected: Boolean) {
        if (connected) {
            return
        }
        /**
         * wifi未连接
          */
        if (DownloadSettings.shouldPromptNonWifi()) {
            // The setting is checked again here because monitoring may have started before the
            // user opted out in an earlier dialog.
            listener.onNonWifiDetected()
            showNonWifiDialog()
        }
    }

    /**
     * 显示非wifi提示窗口
     */
    private fun showNonWifiDialog() {
        CommonDialog.DialogBuilder(context)
            .setMessage("您当前处于非Wi-Fi网络，下载将损耗手机流量，确定继续下载吗？")
            .setCheckBoxText("下次不再提示")
            .setTitle("温馨提示")
            .setNegativeButton("取消下载") { _, _ -> listener.onCancelDownload() }
            .setPositiveButton("继续下载") { dialogInterface, _ ->
                val checked = ContextUtils.isTrue((dialogInterface as? CommonDialog)?.isChecked)
                if (checked) {
                    DownloadSettings.setPromptNonWifi(false)
                }
                listener.onContinueDownload()
            }
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .show()
    }

}
