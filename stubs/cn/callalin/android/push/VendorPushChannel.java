// Stand-in for the phone makers' push SDKs (vivo/xiaomi channels): hands out this device's token at start.
package cn.callalin.android.push;

import android.content.SharedPreferences;

import java.util.UUID;

class VendorPushChannel extends PushChannel {
    boolean paused;
    int pushVersion;
    int[] quietTime;

    @Override
    public void start() {
        SharedPreferences prefs = mContext.getSharedPreferences("vendor_push", 0);
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is made locally at random; a vendor push SDK gets it from the vendor's
            // push server.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        PushService.getInstance(mContext).onTokenReceived("vivo", token);
    }

    @Override
    public void setPushVersion(int pushVersion) {
        this.pushVersion = pushVersion;
    }

    @Override
    public void setQuietTime(int startHour, int startMinute, int endHour, int endMinute) {
        quietTime = new int[]{startHour, startMinute, endHour, endMinute};
    }

    @Override
    public void pausePush() {
        paused = true;
    }

    @Override
    public void resumePush() {
        paused = false;
    }
}
