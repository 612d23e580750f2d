package cn.callalin.android.core.config;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.utils.LogUtils;

import com.alibaba.fastjson.JSONObject;

/**
 * The server's switches, from /api/open/config/get.htm. The first getInstance starts the fetch;
 * until it answers, every key reads as its default.
 */
public class ConfigManager {

    private static ConfigManager instance;

    private volatile JSONObject config;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            CallalinConfig.execute(instance::fetch);
        }
        return instance;
    }

    void fetch() {
        try {
            config = new ConfigApi().get();
        } catch (ApiException | HttpException | InternalException e) {
            LogUtils.e("ConfigManager", e);
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        JSONObject c = config;
        return c != null && c.containsKey(key) ? c.getBooleanValue(key) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        JSONObject c = config;
        return c != null && c.containsKey(key) ? c.getIntValue(key) : defaultValue;
    }

    static class ConfigApi extends BaseApi {

        @Override
        protected String getApiHost() {
            return "https://config.app.example";
        }

        JSONObject get() throws ApiException, HttpException, InternalException {
            return httpGet("/api/open/config/get.htm").getData();
        }
    }
}
