/*
 * Base callback that sorts failures into network errors and server errors and gives empty defaults
 * for the start, finish and request hooks.
 */
package cn.callalin.android.select.car.library.model;

import cn.callalin.android.core.api.async.AsyncCallback;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;

/**
 * API 接口回调
 *
 * @param <T> 接口返回的数据类型
 */
public abstract class ApiCallback<T> implements AsyncCallback<T> {

    /**
     * 流程返回错误
     *
     * @param exception 异常信息
     */
    @Override
    public void onApiFailure(Exception exception) {
        // HttpException goes to onHttpError; ApiException keeps its own code; any other exception,
        // such as a JSON parse failure, becomes onApiError with code -1.
        if (exception instanceof HttpException) {
            onHttpError(exception.getMessage());
        } else if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            onApiError(apiException.getErrorCode(), apiException.getMessage());
        } else {
            onApiError(-1, exception.getMessage());
        }
    }

    /**
     * 请求错误时进入（网络不好等）
     *
     * @param message 错误原因
     */
    public abstract void onHttpError(String message);

    /**
     * 服务器返回错误或其他异常
     *
     * @param code    apiError错误码
     * @param message apiError错误信息
     */
    public abstract void onApiError(int code, String message);

    /**
     * 流程结束
     */
    @Override
    public void onApiFinished() {

    }

    @Override
    public void onApiStarted() {

    }

    /**
     * ResponseDispatcher in CacheRequest never calls this; data arrives through onApiSuccess.
     */
    @Override
    public T request() throws Exception {
        return null;
    }
}
