// Stand-in for the OAID vendor SDK's (MSA mdid) id request MdidSdkHelper.InitSdk: with no vendor
// service here, the device gets a random id kept in the app's preferences.
package oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSdkHelper {

    public static String InitSdk(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        return id;
    }
}
