/*
 * Worker job that optionally delivers a valid cached response and then always performs the network
 * call, passing its response or error to the dispatcher. Cache failures are only logged and do not
 * stop the network call. Results are posted to the main thread through small runnables when the
 * request asks for it, or delivered on the worker thread otherwise.
 */
package cn.callalin.android.select.car.library.model;

import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.cache.CacheEntry;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.MainThreadUtils;

class NetworkTask implements Runnable {

    final CacheRequest cacheRequest;
    /**
     * requestUrl carries the query parameters and also keys the cache; postUrl is the bare path
     * for POST.
     */
    final String requestUrl;
    final CacheRequest.ResponseDispatcher listener;
    final boolean encryptPost;
    final String postUrl;

    NetworkTask(final CacheRequest cacheRequest,
                final String requestUrl,
                final CacheRequest.ResponseDispatcher listener,
                boolean encryptPost,
                String postUrl) {
        this.cacheRequest = cacheRequest;
        this.requestUrl = requestUrl;
        this.listener = listener;
        this.encryptPost = encryptPost;
        this.postUrl = postUrl;
    }

    @Override
    public void run() {
        try {
            if (cacheRequest.isCacheEnabled()) {
                CacheEntry cacheResult = cacheRequest.readCache(requestUrl);
                long now = System.currentTimeMillis();
                // A cache hit does not end the task; the network result is dispatched after it.
                if (cacheResult != null && cacheRequest.isCacheValid(cacheResult, now)) {
                    if (cacheRequest.isPostToMain()) {
                        MainThreadUtils.post(new CacheResultTask(this, cacheResult));
                    } else {
                        listener.dispatchResponse(cacheResult.getApiResponse(), true);
                    }
                }
            }
        } catch (Exception e1) {
            LogUtils.e("默认替换", e1);
        }

        try {
            cacheRequest.onPreRequest();
            ApiResponse response;
            if (cacheRequest.getHttpMethod() == 0) {
                response = cacheRequest.httpGet(requestUrl);
            } else {
                if (encryptPost) {
                    response = cacheRequest.httpPostEncrypted(postUrl, cacheRequest.getPostBody());
                } else {
                    response = cacheRequest.httpPost(postUrl, cacheRequest.toParamList(cacheRequest.getParamMap()));
                }
            }
            // A null response becomes an HttpException, which ApiCallback routes to onHttpError.
            if (response == null) {
                throw new HttpException("response is null");
            }

            if (cacheRequest.isPostToMain()) {
                MainThreadUtils.post(new ResponseTask(this, response));
            } else {
                listener.onResponse(response);
            }
        } catch (Exception e1) {
            // When delivery happens on this thread, an exception thrown by the listener also lands
            // here and is reported through onError.
            LogUtils.e("默认替换", e1);
            if (cacheRequest.isPostToMain()) {
                MainThreadUtils.post(new ErrorTask(this, e1));
            } else {
                listener.onError(e1);
            }
        }
    }
}
