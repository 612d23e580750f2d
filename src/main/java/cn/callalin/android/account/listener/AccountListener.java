package cn.callalin.android.account.listener;

import androidx.annotation.NonNull;

import cn.callalin.android.account.data.AuthUser;

/**
 * Account events, delivered by AccountManager on the main thread.
 */
public interface AccountListener {
    void onLoginSucceed(@NonNull AuthUser user);

    void onLoginCancelled();

    void onLogout(@NonNull AuthUser user);

    void onAuthorized(@NonNull AuthUser user);

    void onUserUpdated(@NonNull AuthUser user);
}
