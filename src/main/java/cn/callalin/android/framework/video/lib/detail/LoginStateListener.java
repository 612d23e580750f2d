/*
 * Keeps the fragment's pending action tied to account events: a successful login runs it once, and
 * a logout or user update discards it.
 */
package cn.callalin.android.framework.video.lib.detail;

import androidx.annotation.NonNull;

import cn.callalin.android.account.listener.AccountListener;
import cn.callalin.android.account.data.AuthUser;

class LoginStateListener implements AccountListener {

    final VideoDetailFragment fragment;

    LoginStateListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogout(@NonNull AuthUser user) {
        fragment.pendingAction = null;
    }

    @Override
    public void onUserUpdated(@NonNull AuthUser user) {
        fragment.pendingAction = null;
    }

    @Override
    public void onLoginSucceed(@NonNull AuthUser user) {
        // Clearing the action after it runs means a later login will not replay it; a cancelled
        // login or an authorization leaves it waiting.
        if (fragment.pendingAction != null) {
            fragment.pendingAction.run();
            fragment.pendingAction = null;
        }
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void onAuthorized(@NonNull AuthUser user) {
    }
}
