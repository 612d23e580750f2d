package cn.callalin.android.jifen.lib;

import android.content.Context;
import android.content.SharedPreferences;

import cn.callalin.android.core.config.CallalinConfig;

public class JifenSettings {
    private static SharedPreferences prefs() {
        return CallalinConfig.getContext().getSharedPreferences("jifen_settings", Context.MODE_PRIVATE);
    }

    /**
     * Whether the daily sign-in reminder is on; on until the user turns it off.
     */
    public static boolean isSignInNotifyEnabled() {
        return prefs().getBoolean("sign_in_notify", true);
    }

    public static void setSignInNotifyEnabled(boolean enabled) {
        prefs().edit().putBoolean("sign_in_notify", enabled).apply();
    }
}
