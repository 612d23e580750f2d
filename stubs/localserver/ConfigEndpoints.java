package localserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The app's remote config (/api/open/config/get.htm): the switches in data/config.json.
 */
public final class ConfigEndpoints {
    public static JSONObject config;

    static void register() {
        config = LocalServer.seed("config.json");
        LocalServer.on("/api/open/config/get.htm", request -> config);
    }
}
