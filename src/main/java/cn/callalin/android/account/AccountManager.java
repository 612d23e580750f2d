/*
 * Keeps the signed-in user in memory and as JSON in a private SharedPreferences file, which is
 * read once, lazily, on first access. login opens LoginActivity, and that screen reports back
 * through loginSucceed or loginCancelled. loginSucceed, logout and updateUserInfo save the state
 * first and then tell the registered listeners; login and logout also notify local broadcast
 * receivers. Listener calls always run on the main looper.
 */
package cn.callalin.android.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.callalin.android.account.api.data.UpdateUserInfo;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.account.data.LoginSmsModel;
import cn.callalin.android.account.listener.AccountListener;
import cn.callalin.android.account.login.LoginActivity;
import cn.callalin.android.core.config.CallalinConfig;

/**
 * Holds the signed-in user (kept in prefs across starts), opens the login screen and tells
 * listeners and local broadcast receivers about login, logout and profile changes.
 */
public class AccountManager {
    public static final String ACTION_LOGINED = "cn.callalin.android.account.ACTION_LOGINED";
    public static final String ACTION_LOGOUT = "cn.callalin.android.account.ACTION_LOGOUT";
    public static final String EXTRA_USER = "__user__";
    private static final String PREF_NAME = "callalin_account";
    private static final String KEY_USER = "user";
    private static final AccountManager INSTANCE = new AccountManager();

    private final List<AccountListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AuthUser currentUser;
    /**
     * Marks the prefs as read, so a null currentUser after this means logged out rather than not
     * yet loaded.
     */
    private boolean loaded;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized AuthUser getCurrentUser() {
        // The first call parses the stored JSON. Later calls, and any call after save, return the
        // field without touching prefs.
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(KEY_USER, null);
            currentUser = json == null ? null : JSON.parseObject(json, AuthUser.class);
        }
        return currentUser;
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }

    public void addListener(AccountListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears an event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    public void login(Context context, LoginSmsModel model) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_MODEL, model);
        // A non-Activity context has no task to start in, so Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The account pages are the sign-in service's own: they open on the login screen for the
     * current account.
     */
    public void openAccountSecurity(Activity activity) {
        login(activity, new LoginSmsModel("账号与安全"));
    }

    /** Called by the login screen once the service accepted the user. */
    public void loginSucceed(AuthUser user) {
        // Saving first means receivers and listeners already see isLogin() as true.
        save(user);
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).sendBroadcast(new Intent(ACTION_LOGINED));
        dispatch(l -> l.onLoginSucceed(user));
    }

    /** Called by the login screen when it closes without a login. */
    public void loginCancelled() {
        dispatch(AccountListener::onLoginCancelled);
    }

    public void logout() {
        AuthUser user = getCurrentUser();
        // A second logout sends nothing.
        if (user == null) {
            return;
        }
        // The user is read before clearing, so the broadcast and the listeners still get the user
        // who logged out.
        save(null);
        Intent intent = new Intent(ACTION_LOGOUT);
        intent.putExtra(EXTRA_USER, user);
        LocalBroadcastManager.getInstance(CallalinConfig.getContext()).sendBroadcast(intent);
        dispatch(l -> l.onLogout(user));
    }

    /** Copies the given non-null fields onto the current user; nothing happens when logged out. */
    public void updateUserInfo(UpdateUserInfo info) {
        AuthUser user = getCurrentUser();
        if (user == null || info == null) {
            return;
        }
        // Edits the same object that getCurrentUser returns, so anyone holding it sees the changes
        // at once.
        if (info.getNickname() != null) user.setNickname(info.getNickname());
        if (info.getAvatar() != null) user.setAvatar(info.getAvatar());
        if (info.getGender() != null) user.setGender(info.getGender());
        if (info.getCityCode() != null) user.setCityCode(info.getCityCode());
        if (info.getCityName() != null) user.setCityName(info.getCityName());
        if (info.getDescription() != null) user.setDescription(info.getDescription());
        save(user);
        dispatch(l -> l.onUserUpdated(user));
    }

    private synchronized void save(@Nullable AuthUser user) {
        // Sets loaded too, so a save made before any read wins over whatever prefs held.
        loaded = true;
        currentUser = user;
        SharedPreferences.Editor editor = prefs().edit();
        if (user == null) {
            editor.remove(KEY_USER);
        } else {
            editor.putString(KEY_USER, JSON.toJSONString(user));
        }
        // apply writes to disk in the background; the in-memory user is current immediately.
        editor.apply();
    }

    private SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private interface Event {
        void send(AccountListener listener);
    }

    private void dispatch(Event event) {
        // Called off the main thread, it re-posts itself to the main looper and returns; events
        // then arrive in the order they were posted.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(() -> dispatch(event));
            return;
        }
        // CopyOnWriteArrayList iterates a snapshot, so a listener may remove itself during the
        // loop.
        for (AccountListener listener : listeners) {
            event.send(listener);
        }
    }
}
