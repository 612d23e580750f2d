/*
 * Keeps the server config JSON and the rank parameters that ConfigFetchTask writes into it.
 * Construction starts a fetch. Every lookup goes through hasKey, which starts another fetch while
 * result is still null and makes the getter return its default. Requests made on the main thread
 * go to CallalinConfig.execute, and requests from other threads run in place.
 */
package cn.callalin.android.saturn.owners.home.config;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.saturn.shared.api.BaseApi;

import com.alibaba.fastjson.JSONObject;

/**
 * 从服务端拉取配置，结果为空时重新请求
 */
public final class RemoteConfig {
    /**
     * This is created on first use by getInstance.
     */
    private static RemoteConfig instance;

    final static String TAG = "g";

    /**
     * Null until a fetch succeeds. ConfigFetchTask assigns it directly.
     */
    public JSONObject result;
    /**
     * Read by RankConfigManager.getParams, which substitutes defaults while this is null.
     */
    public RankParams config;

    public RemoteConfig() {
        request();
    }

    /**
     * Returns false without checking the key whenever result is null. On a worker thread the
     * request has already finished by then, yet this call still reports the key as missing, so a
     * successful fetch is seen only by the next lookup.
     */
    private boolean hasKey(String key) {
        if (result == null) {
            request();
            return false;
        }

        if (result.containsKey(key)) {
            return true;
        }
        return false;
    }

    /**
     * On the main thread the fetch is handed to CallalinConfig.execute. On any other thread it runs
     * synchronously on the caller.
     */
    private void request() {
        Runnable task = new ConfigFetchTask(this);
        // On the main thread the fetch is queued through the wrapper, so the constructor and the
        // getters return before any network work happens.
        if (ToastUtils.isMainThread()) {
            CallalinConfig.execute(new MainThreadTask(this, task));
        } else {
            task.run();
        }
    }

    /** The app's one instance; the first call starts the fetch. */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        // For example, getInt("n", 5) returns 5 and starts a request when nothing is loaded yet.
        // It returns the stored int once the key is present.
        return hasKey(key) ? result.getIntValue(key) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (hasKey(key)) {
            return result.getString(key);
        }
        return defaultValue;
    }


    /**
     * Requests the config endpoint through BaseApi.
     */
    static class ConfigApi extends BaseApi {

        public JSONObject get() throws InternalException, ApiException, HttpException {
            // The response's data object becomes RemoteConfig.result.
            return httpGet("/api/open/config/get.htm").getData();
        }

    }
}
