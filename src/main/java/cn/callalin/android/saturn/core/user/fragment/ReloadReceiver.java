/*
 * Reloads the user profile on any broadcast it receives, ignoring the intent contents.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReloadReceiver extends BroadcastReceiver {
    final UserProfileFragment owner;

    ReloadReceiver(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.owner.reloadProfile();
    }
}
