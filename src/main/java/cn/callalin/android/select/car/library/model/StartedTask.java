/*
 * Runnable that calls onStarted on a response dispatcher, on whichever thread runs it.
 */
package cn.callalin.android.select.car.library.model;

class StartedTask implements Runnable {
    final CacheRequest.ResponseDispatcher listener;

    StartedTask(CacheRequest request, CacheRequest.ResponseDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onStarted();
    }
}
