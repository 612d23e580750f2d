package config;

import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The server's switches for the app, from /api/open/config/get.htm. The first getInstance starts
 * the fetch; until it answers, every key reads as its default and a read asks again.
 */
public class RemoteConfig {

    private static RemoteConfig instance;

    private volatile JSONObject config;
    private final AtomicBoolean fetching = new AtomicBoolean();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            instance.fetch();
        }
        return instance;
    }

    private void fetch() {
        if (!fetching.compareAndSet(false, true)) {
            return;
        }
        CallalinConfig.execute(() -> {
            try {
                config = new ConfigApi().get();
            } catch (ApiException | HttpException | InternalException e) {
                LogUtils.e("RemoteConfig", e);
            } finally {
                fetching.set(false);
            }
        });
    }

    public int getInt(String key, int defaultValue) {
        JSONObject c = config;
        if (c == null) {
            fetch();
            return defaultValue;
        }
        return c.containsKey(key) ? c.getIntValue(key) : defaultValue;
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
