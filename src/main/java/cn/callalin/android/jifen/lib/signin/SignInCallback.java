/*
 * Reacts to sign-in outcomes for SignInFragment. Every outcome calls reloadDelayed(1500). Success
 * also ticks the reminder switch when reminders are enabled and sends a local ACTION_SIGN_IN
 * broadcast.
 */
package cn.callalin.android.jifen.lib.signin;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.callalin.android.jifen.lib.JifenSettings;

class SignInCallback implements SignInListener {
    final SignInFragment fragment;

    SignInCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignInFailed() {
        final long delay = 1500L;
        fragment.reloadDelayed(delay);
    }

    @Override
    public void onSignInCanceled() {
        final long delay = 1500L;
        fragment.reloadDelayed(delay);
    }

    @Override
    public void onSignInSuccess() {
        // serialSignInView is checked because the serial section may not exist yet.
        if (JifenSettings.isSignInNotifyEnabled() && fragment.serialSignInView != null) {
            fragment.serialSignInView.getSignInNotification().setChecked(true);
        }
        Intent intent = new Intent();
        intent.setAction("cn.callalin.android.account.ACTION_SIGN_IN");
        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(fragment.getContext());
        instance.sendBroadcast(intent);
        final long delay = 1500L;
        fragment.reloadDelayed(delay);
    }
}
