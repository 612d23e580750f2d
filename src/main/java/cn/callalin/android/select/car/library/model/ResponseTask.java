/*
 * Runnable that hands a stored ApiResponse to the network task's listener through onResponse, on
 * whichever thread runs it.
 */
package cn.callalin.android.select.car.library.model;

import cn.callalin.android.core.api.ApiResponse;

class ResponseTask implements Runnable {
    final NetworkTask task;
    final ApiResponse response;

    ResponseTask(NetworkTask task, ApiResponse response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.listener.onResponse(response);
    }
}
