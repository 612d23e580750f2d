package cn.callalin.android.video.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.callalin.android.core.utils.NetworkUtils;

/**
 * Watches the network: playing is allowed on Wi-Fi, or on mobile data once the user allowed it.
 * The listener hears each change; call release() when done.
 */
public class PlayConditionManager extends BroadcastReceiver {

    public interface Listener {
        void onConditionChanged(boolean allowed);
    }

    private final Context context;
    private final Listener listener;
    private boolean allowed;

    public PlayConditionManager(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
        allowed = isAllowed();
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean isAllowed() {
        return NetworkUtils.isWifiConnected()
                || (NetworkUtils.isMobileConnected() && PlaybackManager.isMobilePlayAllowed());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (allowed != isAllowed()) {
            allowed = !allowed;
            listener.onConditionChanged(allowed);
        }
    }

    public void release() {
        context.unregisterReceiver(this);
    }
}
