/*
 * Base for API requests that builds a URL from a subclass path and parameters, runs the call on a
 * worker thread and can first deliver a cached response. request stores the path and parameters in
 * instance fields, issues the start callback, and hands a NetworkTask to RequestExecutor; the task
 * reads those fields again, so they must not change while it runs. The task uses GET when
 * getHttpMethod returns 0 and POST otherwise. It returns results through ResponseDispatcher, which
 * parses the JSON data field into the target type and calls the ApiCallback.
 */
package cn.callalin.android.select.car.library.model;

import android.text.TextUtils;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.cache.CacheApi;
import cn.callalin.android.core.api.cache.CacheConfig;
import cn.callalin.android.core.api.cache.CacheEntry;
import cn.callalin.android.core.api.cache.CacheMode;
import cn.callalin.android.core.api.cache.impl.IgnoreExpireStrategy;
import cn.callalin.android.core.api.cache.impl.TimedCheckUpdateStrategy;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.api.request.url.UrlBuilder;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.MainThreadUtils;
import cn.callalin.android.select.car.library.utils.AscUrlParamMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存请求基类
 *
 * @param <T> 接口返回的结果类型
 */
public abstract class CacheRequest<T> extends CacheApi {

    /**
     * Default cache config: AUTO mode, IgnoreExpireStrategy, and TimedCheckUpdateStrategy with a
     * check interval of 10 * 1000 = 10 000 ms and asynchronous refresh.
     */
    public static CacheConfig createDefaultCache() {
        CacheConfig.Builder builder = new CacheConfig.Builder();
        builder.setCacheMode(CacheMode.AUTO);
        builder.setExpireStrategy(new IgnoreExpireStrategy());
        builder.setCheckUpdateStrategy(new TimedCheckUpdateStrategy());
        builder.setCheckIntervalMs((long) (10 * 1000));
        builder.setAsyncRefresh(true);
        return builder.build();
    }

    private String url;
    private Map<String, String> paramMap = new HashMap<>();
    /**
     * 0 selects GET; any other value selects POST in doRequest and NetworkTask, and subclasses
     * change it by overriding getHttpMethod.
     */
    private int method = 0;
    /**
     * When true, start, cache, response and error callbacks are posted through MainThreadUtils;
     * when false they run on the thread that produced them.
     */
    private boolean postToMain = true;  // 是否在主线程处理结果

    protected boolean isPostToMain() {
        return postToMain;
    }

    protected CacheConfig getCacheConfig() {
        return createDefaultCache();
    }

    protected int getHttpMethod() {
        return method;
    }

    /**
     * Valid only if the entry exists, its cache timestamp is not before now, and its check
     * timestamp is nonzero and before now. Example with now = 1000: cache 1500 and check 900 is
     * valid; check 0, check 1000 or cache 999 is not.
     */
    boolean isCacheValid(CacheEntry cacheResult, long now) {
        return cacheResult != null && cacheResult.getCacheTimestampMs() >= now &&
                cacheResult.getCheckTimestampMs() != 0 && cacheResult.getCheckTimestampMs() < now;
    }

    protected CacheEntry readCache(String url) {
        // Returns null for an empty URL or when the lookup throws; the exception is printed, not
        // rethrown.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        CacheEntry cacheResult = null;
        try {
            cacheResult = doMergeConfig(getCacheConfig()).getCacheEntry(url);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return cacheResult;
    }

    public void setParamMap(Map<String, String> paramMap) {
        // Null is ignored and the previous map is kept, so getParamMap never returns null because
        // the field starts as an empty HashMap.
        if (paramMap == null) {
            return;
        }
        this.paramMap = paramMap;
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Debug builds log the full URL, built with host, sign key and extra params, before the GET
     * runs with getCacheConfig.
     */
    @Override
    protected ApiResponse httpGet(String url) throws ApiException, HttpException, InternalException {
        if (CallalinConfig.isDebug()) {
            LogUtils.d("AscCacheRequester", UrlBuilder.buildUrl(getApiHost(), url, getSignKey(), getExtraParams()));
        }
        return httpGet(getCacheConfig(), url);
    }

    /**
     * Redeclared, like httpGet, so classes in this package such as NetworkTask can call these
     * protected methods.
     */
    @Override
    protected ApiResponse httpPost(String url, List<KeyValuePair> params) throws ApiException, HttpException, InternalException {
        return super.httpPost(url, params);
    }

    @Override
    protected ApiResponse httpPostEncrypted(String url, String body) throws ApiException, HttpException, InternalException {
        return super.httpPostEncrypted(url, body);
    }

    final List<KeyValuePair> toParamList(final Map<String, String> data) {
        List<KeyValuePair> params = new ArrayList<>();
        if (data == null) {
            return params;
        }
        for (Map.Entry<String, String> entry : data.entrySet()) {
            params.add(new KeyValuePair(entry.getKey(), entry.getValue()));
        }
        return params;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * GET URL: the stored path with the parameters appended through AscUrlParamMap; POST uses the
     * bare path instead.
     */
    private String buildUrl() {
        AscUrlParamMap paramMap = new AscUrlParamMap();
        paramMap.putAll(getParamMap());
        return AscUrlParamMap.addUrlParamMap(getUrl(), paramMap);
    }

    protected final void request(final ResponseDispatcher<T> listener) {
        doRequest(listener, false, false);
    }

    /**
     * Reloads url and params from getPath and initParams on every call. With sync true it runs
     * onPreRequest and the HTTP call on this thread and returns the response, or null after
     * logging any exception; otherwise it returns null at once and results go to listener.
     */
    private ApiResponse doRequest(final ResponseDispatcher listener, boolean sync, boolean encryptPost) {
        setUrl(getPath());
        setParamMap(initParams());
        final String requestUrl = buildUrl();

        final String postUrl = getUrl();
        if (sync) {
            try {
                onPreRequest();
                if (getHttpMethod() == 0) {
                    return httpGet(requestUrl);
                } else {
                    if (encryptPost) {
                        return httpPostEncrypted(postUrl, getPostBody());
                    } else {
                        return httpPost(postUrl, toParamList(getParamMap()));
                    }
                }
            } catch (Exception e1) {
                LogUtils.e("默认替换", e1);
                return null;
            }
        }

        if (listener == null) {
            LogUtils.e("AscCacheRequester", "listener is null");
            return null;
        }

        if (isPostToMain()) {
            MainThreadUtils.post(new StartedTask(this, listener));
        } else {
            listener.onStarted();
        }
        RequestExecutor.getInstance().execute(new NetworkTask(this, requestUrl, listener, encryptPost, postUrl));
        return null;
    }

    public void onPreRequest() {

    }

    /**
     * Default false, so NetworkTask skips the cache read unless a subclass overrides this.
     */
    protected boolean isCacheEnabled() {
        return false;
    }

    protected abstract String getPath();

    protected abstract Map<String, String> initParams();

    protected String getPostBody() {
        return "";
    }

    @Override
    protected String getApiHost() {
        return "http://cartype-api.example";
    }

    @Override
    protected String getSignKey() {
        return "YOUR_SIGN_KEY";
    }

    private interface ListenerMarker {
    }

    public static class ResponseDispatcher<C> implements ListenerMarker {

        private ApiCallback<C> callback;
        private Type responseType;

        public ResponseDispatcher(ApiCallback<C> callback, Type responseType) {
            this.callback = callback;
            this.responseType = responseType;
        }

        /**
         * Parse failures and server errors are reported only for network responses, so a bad
         * cached response stays silent. onApiFinished runs whenever the callback is set, so a
         * request with a cache hit finishes twice: once for the cache and once for the network.
         */
        public void dispatchResponse(ApiResponse response, boolean fromCache) {
            if (callback == null) {
                LogUtils.e("AscCacheRequester", "callback is null");
                return;
            }
            if (response.isSuccess()) {
                try {
                    JSONObject jsonObject = response.getJsonObject();
                    // Identity check, so only Void.class itself skips parsing and yields
                    // onApiSuccess(null).
                    if (responseType == Void.class) {
                        callback.onApiSuccess(null);
                    } else {
                        C data = (C) JSON.parseObject(jsonObject.getString("data"), responseType);
                        callback.onApiSuccess(data);
                    }
                } catch (Exception e) {
                    LogUtils.w("Exception", e);
                    if (!fromCache) {
                        callback.onApiFailure(e);
                    }
                }
            } else {
                if (!fromCache) {
                    callback.onApiError(response.getErrorCode(), response.getMessage());
                }
            }
            callback.onApiFinished();
        }

        public void onResponse(final ApiResponse response) {
            dispatchResponse(response, false);
        }

        public void onStarted() {
            if (callback == null) {
                LogUtils.e("AscCacheRequester", "callback is null");
                return;
            }

            callback.onApiStarted();
        }

        public void onError(Exception e) {
            if (callback == null) {
                LogUtils.e("AscCacheRequester", "callback is null");
                return;
            }
            callback.onApiFailure(e);
            callback.onApiFinished();
        }
    }
}
