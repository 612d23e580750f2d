// Stand-in for the OAID vendor SDK's id request: with no vendor service here, the device gets a
// random id kept in the app's preferences.
package oaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OaidHelper {

    public static void start() {
        if (MdidInitializer.context == null || OaidCache.instance.get() != null) {
            return;
        }
        SharedPreferences prefs = MdidInitializer.context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        OaidCache.instance.put(id);
    }
}
