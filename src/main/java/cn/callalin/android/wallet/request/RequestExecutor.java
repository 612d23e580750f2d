package cn.callalin.android.wallet.request;

import cn.callalin.android.core.config.CallalinConfig;

public class RequestExecutor {

    /**
     * Runs the request through CallalinConfig.execute. The callback methods are delivered through
     * ToastUtils.post.
     */
    public static <T> void execute(ApiCallback<T> callback) {
        CallalinConfig.execute(new RequestRunnable(callback));
    }
}
