/*
 * Shows a non-Wi-Fi playback warning while a lifecycle owner is resumed. On resume it starts the
 * WifiMonitor, but only when the reminder setting is on, and on pause it stops it; the monitor is
 * built with this object as its state listener. When a state change reports no Wi-Fi, the reminder
 * is still on and no playback check allows play, it tells the listener to exit and then shows a
 * blocking dialog whose buttons report back to the listener.
 */
package cn.selnotia.app.android.player

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.selnotia.app.android.utils.WifiMonitor
import dialog.CommonDialog
import sz.ContextUtils
import sz.PlaySettings

/**非Wi-Fi播放提示观察者**/
class WifiObserver(
    private val context: Context,
    private val listener: WifiListener,
    private val playCheck: NetworkPlayCheck? = null
) : DefaultLifecycleObserver, WifiMonitor.WifiStateListener {
    private val wifiMonitor = WifiMonitor(this)

    override fun onPause(owner: LifecycleOwner) {
        wifiMonitor.stop(context)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (PlaySettings.isNonWifiReminderEnabled()) {
            wifiMonitor.start(context)
        }
    }

    override fun onWifiStateChanged(isWifi: Boolean) {
        // A null playCheck counts as not allowed, so the dialog shows whenever the other two
        // conditions hold.
        if (!isWifi && PlaySettings.isNonWifiReminderEnabled() && !ContextUtils.orDefault(
                playCheck?.isPlaybackAllowed(),
                false
            )
        ) {
            listener.onWifiDialogExit()
            showNonWifiDialog()
        }
    }

    private fun showNonWifiDialog() {
        val dialogBuilder = CommonDialog.DialogBuilder(context)
        dialogBuilder.setMessage("正在使用非Wi-Fi网络，播放课程将消耗手机流量，确定继续播放吗？")
            .setCheckBoxText("下次不再提示")
            .setCheckBoxChecked(true)
            .setNegativeButton("退出播放") { _, _ -> listener.onWifiDialogDismiss() }
            .setPositiveButton("继续播放") { dialog, _ ->
                if (ContextUtils.orDefault((dialog as? CommonDialog)?.isChecked, false)) {
                    // If the box is left ticked (it starts ticked), continuing turns the reminder
                    // off, so later onResume calls skip starting the monitor.
                    PlaySettings.setNonWifiReminderEnabled(false)
                }
                listener.onWifiDialogContinue()
            }
            .setCancelable(false).setCanceledOnTouchOutside(false).show()
    }

    interface WifiListener {
        fun onWifiDialogContinue()
        fun onWifiDialogExit()
        fun onWifiDialogDismiss()
    }

    interface NetworkPlayCheck {
        fun isPlaybackAllowed(): Boolean
    }
}
