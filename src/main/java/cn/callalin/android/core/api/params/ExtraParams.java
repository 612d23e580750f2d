package cn.callalin.android.core.api.params;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters added to every API URL; each value is read when a URL is built.
 */
public final class ExtraParams {
    private static final Map<String, Param> PARAMS = new LinkedHashMap<>();

    public interface Param {
        String getValue();
    }

    private ExtraParams() {
    }

    public static synchronized void register(String name, Param param) {
        PARAMS.put(name, param);
    }

    /**
     * A null value leaves its name out.
     */
    public static synchronized HashMap<String, String> getAll() {
        HashMap<String, String> all = new HashMap<>();
        for (Map.Entry<String, Param> entry : PARAMS.entrySet()) {
            String value = entry.getValue().getValue();
            if (value != null) {
                all.put(entry.getKey(), value);
            }
        }
        return all;
    }
}
