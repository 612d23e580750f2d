package cn.callalin.android.jupiter;

import cn.callalin.android.core.utils.PreferenceUtils;

/**
 * Where a namespace's features are kept between runs, as JSON text under the namespace.
 */
public class PropertyStore {
    private final String prefsName;

    public PropertyStore(String prefsName) {
        this.prefsName = prefsName;
    }

    String read(String namespace) {
        return PreferenceUtils.getPrefs(prefsName).getString(namespace, null);
    }

    void write(String namespace, String json) {
        PreferenceUtils.getPrefs(prefsName).edit().putString(namespace, json).apply();
    }
}
