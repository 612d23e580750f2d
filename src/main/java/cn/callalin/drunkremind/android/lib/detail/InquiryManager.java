/*
 * Fetches the inquiry config for a car and entrance code through ApiExecutor and UsedCarApi, then
 * gives it to the listener. On an HTTP error a fixed toast is shown; on an API error the server's
 * message is shown. In both failure cases the listener is never called.
 */
package cn.callalin.drunkremind.android.lib.detail;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.lib.model.entity.QueryConfig;

/**
 * Asks the server how an inquiry about a car goes, then hands the answer on.
 */
public class InquiryManager {
    public interface InquiryListener {
        void onConfigSelected(QueryConfig config);
    }

    public static void inquire(final String carId, final int entrance, final InquiryListener listener) {
        ApiExecutor.execute(new ApiCallback<QueryConfig>() {
            @Override
            public QueryConfig request() throws Exception {
                return new UsedCarApi().inquiryConfig(carId, entrance);
            }

            @Override
            public void onApiSuccess(QueryConfig data) {
                // The config is passed on as returned. A null config makes InquiryDialog fall back
                // to the lead form.
                listener.onConfigSelected(data);
            }

            @Override
            public void onHttpError(String message) {
                ToastUtils.showToast("网络连接失败");
            }

            @Override
            public void onApiError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
