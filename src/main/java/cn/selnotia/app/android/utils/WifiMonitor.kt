/*
 * Registers itself for connectivity broadcasts between start and stop, and on each broadcast tells
 * the listener whether the network is Wi-Fi. The registered flag makes a repeated start or stop do
 * nothing, and stop should get the context that start used.
 */
package cn.selnotia.app.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import cn.callalin.android.core.utils.NetworkUtils

/**
 * Tells the listener whether the device is on Wi-Fi each time the connection changes, while
 * started.
 */
class WifiMonitor(private val listener: WifiStateListener) : BroadcastReceiver() {

    fun interface WifiStateListener {
        fun onWifiStateChanged(connected: Boolean)
    }

    private var registered = false

    fun start(context: Context) {
        if (!registered) {
            registered = true
            context.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun stop(context: Context) {
        if (registered) {
            registered = false
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive while disconnected are dropped, so false is reported only for a
        // connected network that is not Wi-Fi.
        if (NetworkUtils.isNetworkConnected()) {
            listener.onWifiStateChanged(NetworkUtils.isWifiConnected())
        }
    }
}
