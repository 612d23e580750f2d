/*
 * A process-wide push singleton. init starts the vendor channel once and listens for login and
 * logout broadcasts. The channel then calls onTokenReceived, which stores the token, fetches a
 * push id from the server on a background thread and binds the current user. It also calls
 * onMessage, which offers each message to listeners before posting a notification. Settings are
 * reread from preferences each time, and the registered flag becomes true once a push id is
 * stored.
 */
package cn.callalin.android.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.PreferenceUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's push: starts the vendor channel, registers its token with the server (then sends the
 * "__action_push_registered" local broadcast), binds the signed-in account and keeps the tags.
 */
public class PushService {
    static final String TAG = "PushService";
    private static PushService instance;

    final AccountBinder accountBinder = new AccountBinder();
    private final Context context;
    /**
     * Copy-on-write, so listeners can be added while onMessage is iterating on another thread.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private PushChannel channel;
    /**
     * Volatile, so isRegistered sees the write made on the background thread.
     */
    private volatile boolean registered;

    /**
     * Sees a message first; returning true keeps it from the notification bar.
     */
    public interface Listener {
        boolean onMessage(String title, String content);
    }

    private PushService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushService getInstance(Context context) {
        if (instance == null) {
            instance = new PushService(context);
        }
        return instance;
    }

    public static PushService getInstance() {
        return getInstance(CallalinConfig.getContext());
    }

    public synchronized void init() {
        // A non-null channel marks init as done, making repeat calls no-ops; the method lock keeps
        // two threads from both starting one.
        if (channel != null) {
            return;
        }
        IntentFilter filter = new IntentFilter(AccountManager.ACTION_LOGINED);
        filter.addAction(AccountManager.ACTION_LOGOUT);
        CallalinConfig.getLocalBroadcastManager().registerReceiver(new LoginReceiver(this), filter);
        channel = new VendorPushChannel();
        channel.attach(context);
        channel.setPushVersion(PushPreferences.getPushVersion());
        PushSettings settings = getSettings();
        // Outside the accepted window is the quiet time.
        channel.setQuietTime(settings.getEndHour(), settings.getEndMinute(), settings.getStartHour(), settings.getStartMinute());
        channel.start();
        // Pausing comes after start, once the channel is running, when the user has turned push
        // off.
        if (!settings.isAcceptPush()) {
            channel.pausePush();
        }
    }

    public PushSettings getSettings() {
        return new PushSettings(PreferenceUtils.getPrefs("_push_pref"));
    }

    public boolean isRegistered() {
        return registered;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /**
     * The channel hands over the vendor's token; it is saved, then sent with the channel's extra
     * params off the main thread.
     */
    public void onTokenReceived(String provider, String token) {
        // Credentials are saved before any network work, so they are kept even if registration
        // fails.
        PushPreferences.savePushCredentials(provider, token);
        CallalinConfig.execute(() -> {
            try {
                // This uses channel, so init must have run first. The push id is saved before
                // binding because AccountBinder skips any send while the stored id is empty.
                PushPreferences.setPushId(new PushApi().register(provider, channel.getExtraParams()));
                PushStatLogger.logPushIdSuccess();
                synchronized (this) {
                    registered = true;
                }
                AuthUser user = AccountManager.getInstance().getCurrentUser();
                if (user != null) {
                    accountBinder.bindAccount(user.getCallalinId());
                }
                CallalinConfig.getLocalBroadcastManager().sendBroadcast(new Intent("__action_push_registered"));
            } catch (Exception e) {
                PushStatLogger.logPushIdFailed();
                LogUtils.e(TAG, e);
            }
        });
    }

    public void addTags(List<String> tags) {
        updateTags(tags, true);
    }

    public void removeTags(List<String> tags) {
        updateTags(tags, false);
    }

    private void updateTags(List<String> tags, boolean add) {
        try {
            // Runs the request on the calling thread, unlike registration and binding.
            new PushApi().updateTags(tags, add);
            PushStatLogger.logJupiterSuccess();
        } catch (Exception e) {
            PushStatLogger.logJupiterFailed();
            LogUtils.e(TAG, e);
        }
    }

    /**
     * A message from the channel: listeners first, else a notification when push is accepted.
     */
    public void onMessage(String title, String content) {
        // The first listener that returns true consumes the message; later listeners and the
        // accept-push check are skipped. Listeners therefore see messages even with push turned
        // off.
        for (Listener listener : listeners) {
            if (listener.onMessage(title, content)) {
                return;
            }
        }
        PushSettings settings = getSettings();
        if (!settings.isAcceptPush()) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "push");
        } else {
            builder = new Notification.Builder(context);
        }
        // The id comes from the clock cut to int, so successive messages normally get distinct ids
        // and do not replace each other.
        manager.notify((int) System.currentTimeMillis(), builder.setContentTitle(title).setContentText(content)
                .setSmallIcon(context.getApplicationInfo().icon).setDefaults(settings.getNotifyFlags()).setAutoCancel(true).build());
    }

    /**
     * Binds the device's push id to an account on the server.
     */
    static class AccountBinder {
        void bindAccount(String userId) {
            send(userId, true);
        }

        void unbindAccount(String userId) {
            send(userId, false);
        }

        private void send(String userId, boolean bind) {
            // With no push id yet, the call is dropped; the current user is bound again once
            // registration succeeds.
            if (PushPreferences.getPushId().isEmpty()) {
                return;
            }
            CallalinConfig.execute(() -> {
                try {
                    new PushApi().bindAccount(userId, bind);
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
            });
        }
    }
}
