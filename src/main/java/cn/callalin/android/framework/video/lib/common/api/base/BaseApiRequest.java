/*
 * send takes T from the subclass's declared superclass, wraps the callback with it and hands the
 * wrapper to ApiTasks through execute. The wrapper's request() calls call(), which builds the
 * parameters, posts to getPath() on the short-video host and parses the data field as T. The
 * wrapper turns success and failure into ApiCallback calls.
 */
package cn.callalin.android.framework.video.lib.common.api.base;

import com.alibaba.fastjson.JSON;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.async.ApiTasks;
import cn.callalin.android.core.api.async.AsyncCallback;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.framework.video.lib.common.api.callback.ApiCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One call of the short-video API: posts initParams() (and the signed-in user's authToken) to
 * getPath() and parses the answer's data as T.
 */
public abstract class BaseApiRequest<T> extends BaseApi {

    protected abstract String getPath();

    protected abstract Map<String, String> initParams();

    @Override
    protected String getApiHost() {
        return "https://short-video.callalin.cn";
    }

    public void send(ApiCallback<T> callback) {
        // getGenericSuperclass gives only the direct superclass, so the runtime class must extend
        // BaseApiRequest<T> directly with T written out. For example, ItemListRequest yields
        // ItemListHolder<VideoState>.
        execute(new CallbackWrapper<>(callback,
                ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]));
    }

    protected void execute(CallbackWrapper<T> wrapper) {
        // Must be set before ApiTasks runs the wrapper, because request() calls request.call.
        wrapper.request = this;
        ApiTasks.execute(wrapper);
    }

    private Object call(Type type) throws Exception {
        // Copied, so adding authToken leaves the subclass's map unchanged.
        Map<String, String> params = new HashMap<>(initParams());
        // A token the subclass already supplied is kept; a signed-out user sends none.
        if (AccountManager.getInstance().isLogin() && !params.containsKey("authToken")) {
            params.put("authToken", AccountManager.getInstance().getCurrentUser().getAuthToken());
        }
        List<KeyValuePair> pairs = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            pairs.add(new KeyValuePair(entry.getKey(), entry.getValue()));
        }
        // Only the answer's data field is read; when it is absent, call returns null and so does
        // request().
        String data = httpPost(getPath(), pairs).getJsonObject().getString("data");
        // Parsing with the full Type keeps generic arguments such as VideoState.
        return data == null ? null : JSON.parseObject(data, type);
    }

    public static class CallbackWrapper<R> implements AsyncCallback<R> {
        private final ApiCallback<R> callback;
        private final Type type;
        private BaseApiRequest<?> request;

        public CallbackWrapper(ApiCallback<R> callback, Type type) {
            this.callback = callback;
            this.type = type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public R request() throws Exception {
            // The cast is unchecked and relies on type being the T this wrapper was built with.
            return (R) request.call(type);
        }

        /**
         * Nothing is needed when the call starts or finishes.
         */
        @Override
        public void onApiStarted() {
        }

        @Override
        public void onApiSuccess(R data) {
            callback.onApiSuccess(data);
        }

        @Override
        public void onApiFailure(Exception exception) {
            // An ApiException reports the server's error code and message through onApiError; any
            // other failure passes only its message to onFailure.
            if (exception instanceof ApiException) {
                ApiException e = (ApiException) exception;
                callback.onApiError(e.getErrorCode(), e.getApiResponse().getMessage());
            } else {
                callback.onFailure(exception.getMessage());
            }
        }

        @Override
        public void onApiFinished() {
        }
    }
}
