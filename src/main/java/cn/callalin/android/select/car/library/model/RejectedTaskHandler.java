package cn.callalin.android.select.car.library.model;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * A task the pool refuses runs on a thread of its own.
 */
class RejectedTaskHandler implements RejectedExecutionHandler {
    RejectedTaskHandler(RequestExecutor executor) {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        new Thread(r).start();
    }
}
