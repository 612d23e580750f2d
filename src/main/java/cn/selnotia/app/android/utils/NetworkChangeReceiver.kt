package cn.selnotia.app.android.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.callalin.android.core.utils.NetworkUtils

/**
 * Connectivity changes while the main screen is up, for the pages that show a no-network tip.
 */
class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        connected.value = NetworkUtils.isNetworkConnected()
    }

    companion object {
        @JvmField
        val connected = MutableLiveData<Boolean>()
    }
}
