/*
 * A subclass supplies the path, the response class, the parameters and the method; build calls
 * setParams on a fresh Params and ties it to a Request. execute sends the request through a
 * private BaseApi subclass, turns the JSON object it returns into the response class, and maps
 * every failure to a RequestException. send runs execute in the background and passes either the
 * result or the exception to the callback.
 */
package cn.callalin.android.saturn.core.compatible.http.builder;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;
import cn.callalin.android.saturn.core.compatible.http.model.BaseErrorModel;
import cn.callalin.android.saturn.core.compatible.request.callback.DataCallback;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * A request to the community server whose whole answer is read into a response class: a subclass
 * names the path, the response class and its parameters.
 */
public abstract class JsonRequestBuilder<T extends BaseErrorModel> {
    /**
     * This is read when send is called, so a callback set after that does not affect the request
     * already sent.
     */
    private DataCallback<T> dataCallback;

    protected abstract String getUrlPath();

    protected abstract Class<T> getResponseClass();

    /**
     * By default no parameters are added.
     */
    protected void setParams(Params params) {
    }

    /**
     * A POST sends the parameters as a form, a GET in the URL.
     */
    protected boolean isPost() {
        return false;
    }

    public JsonRequestBuilder<T> setDataCallback(DataCallback<T> dataCallback) {
        this.dataCallback = dataCallback;
        return this;
    }

    public Request<T> build() {
        // Each build starts from empty parameters, so one builder can make several independent
        // requests.
        Params params = new Params();
        setParams(params);
        return new Request<>(this, params);
    }

    public static class Params {
        /**
         * Insertion order is kept, so parameters go out in the order they were put. A repeated
         * name replaces the value but keeps its first position.
         */
        final Map<String, String> values = new LinkedHashMap<>();

        /**
         * A null value leaves the name out.
         */
        public Params put(String name, Object value) {
            if (value != null) {
                values.put(name, String.valueOf(value));
            }
            return this;
        }
    }

    public static class Request<T extends BaseErrorModel> {
        private final JsonRequestBuilder<T> builder;
        private final Params params;

        Request(JsonRequestBuilder<T> builder, Params params) {
            this.builder = builder;
            this.params = params;
        }

        public T execute() throws RequestException {
            try {
                // execute does not check isSuccess itself; an answer comes back here unless the
                // call throws.
                return JSON.toJavaObject(new Api().call(builder, params), builder.getResponseClass());
            } catch (ApiException e) {
                // The server's own message and code are kept.
                throw new RequestException(e.getMessage(), e.getErrorCode(), e);
            } catch (HttpException e) {
                // A transport failure gets code -1 and a fixed message.
                throw new RequestException("网络连接失败", -1, e);
            } catch (InternalException | RuntimeException e) {
                // Internal and runtime failures, such as the JSON not fitting the response class,
                // get code -2.
                throw new RequestException("数据解析失败", -2, e);
            }
        }

        /**
         * Runs the request in the background and hands its answer to the builder's callback.
         */
        public void send() {
            final DataCallback<T> callback = builder.dataCallback;
            CallalinConfig.execute(() -> {
                try {
                    final T data = execute();
                    if (callback != null) {
                        // The result and the failure are both handed over through ToastUtils.post,
                        // and nothing is posted when there is no callback.
                        ToastUtils.post(() -> callback.onSuccess(data));
                    }
                } catch (final RequestException e) {
                    if (callback != null) {
                        ToastUtils.post(() -> callback.onFailure(e));
                    }
                }
            });
        }
    }

    private static class Api extends BaseApi {
        com.alibaba.fastjson.JSONObject call(JsonRequestBuilder<?> builder, Params params) throws ApiException, HttpException, InternalException {
            if (builder.isPost()) {
                List<KeyValuePair> pairs = new ArrayList<>();
                for (Map.Entry<String, String> e : params.values.entrySet()) {
                    pairs.add(new KeyValuePair(e.getKey(), e.getValue()));
                }
                // POST parameters are sent as key-value pairs in their insertion order.
                return httpPost(builder.getUrlPath(), pairs).getJsonObject();
            }
            return httpGet(withQuery(builder.getUrlPath(), params.values)).getJsonObject();
        }
    }
}
