package cn.callalin.drunkremind.android.lib.common;

import android.content.Intent;
import android.net.Uri;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.drunkremind.android.model.CarInfo;

public class PhoneCallHelper {
    /**
     * Opens the dialer with the phone number (the seller's for this car).
     */
    public static void callPhone(CarInfo carInfo, String phone, boolean record, float price, int entrance) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CallalinConfig.getContext().startActivity(intent);
    }
}
