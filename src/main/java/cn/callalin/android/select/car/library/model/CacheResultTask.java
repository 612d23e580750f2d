/*
 * Runs on the main thread to hand a cached response to the task's dispatcher, flagged as cached so
 * that its errors are not reported.
 */
package cn.callalin.android.select.car.library.model;

import cn.callalin.android.core.api.cache.CacheEntry;

class CacheResultTask implements Runnable {

    final NetworkTask networkTask;
    final CacheEntry cacheResult;

    CacheResultTask(NetworkTask networkTask, CacheEntry cacheResult) {
        this.networkTask = networkTask;
        this.cacheResult = cacheResult;
    }

    @Override
    public void run() {
        networkTask.listener.dispatchResponse(cacheResult.getApiResponse(), true);
    }
}
