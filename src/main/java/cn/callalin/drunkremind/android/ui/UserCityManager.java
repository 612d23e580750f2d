/*
 * A process-wide singleton holding the user's city as a code and a name in preferences, with a
 * default pair until one is set. setUserCity writes both values and then calls each registered
 * listener. The listener list lives in memory only.
 */
package cn.callalin.drunkremind.android.ui;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.selectcity.OnCityChangedListener;
import cn.callalin.drunkremind.android.lib.data.PreferenceUtils;

/**
 * The city the used-car lists are for (Beijing until the user picks one); listeners hear a change.
 */
public class UserCityManager {
    private static final UserCityManager INSTANCE = new UserCityManager();
    private final List<OnCityChangedListener> listeners = new ArrayList<>();

    public static UserCityManager getInstance() {
        return INSTANCE;
    }

    public String getUserCityCode() {
        // Until setUserCity runs, the default code pairs with the default name below.
        return PreferenceUtils.getString("user_city_code", "110100");
    }

    public String getUserCityName() {
        return PreferenceUtils.getString("user_city_name", "北京");
    }

    /**
     * Code and name are written as given, without checks.
     */
    public void setUserCity(String code, String name) {
        PreferenceUtils.putString("user_city_code", code);
        PreferenceUtils.putString("user_city_name", name);
        // Iterating over a copy lets a listener remove itself during the callback without a
        // ConcurrentModificationException.
        for (OnCityChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCityChanged();
        }
    }

    public void addListener(OnCityChangedListener listener) {
        // Repeats are not filtered, so a listener added twice is called twice per change.
        listeners.add(listener);
    }

    public void removeListener(OnCityChangedListener listener) {
        listeners.remove(listener);
    }
}
