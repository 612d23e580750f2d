/*
 * Runs the subscription calls through ApiExecutor and reports to a SubscribeListView.
 * loadSubscribeList fetches the list and brackets the request with onLoadingChanged(true) and
 * onLoadingChanged(false). subscribe sends one query and, on success, reloads the list so the view
 * receives the new entry.
 */
package cn.callalin.drunkremind.android.lib.buycar;

import java.util.List;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.buycar.view.SubscribeListView;
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi;
import cn.callalin.drunkremind.android.model.CarSubscribe;

/**
 * The signed-in user's subscriptions (filters with a city): loads them, adds one.
 */
public class SubscribeManager {
    private final SubscribeListView view;
    /**
     * True from the start of loadSubscribeList until its request finishes, whether it succeeded or
     * failed.
     */
    boolean loading;

    public SubscribeManager(SubscribeListView view) {
        this.view = view;
    }

    public void loadSubscribeList() {
        // Set before the request starts, so the view can show progress at once.
        loading = true;
        view.onLoadingChanged(true);
        ApiExecutor.execute(new ApiCallback<List<CarSubscribe>>() {
            @Override
            public List<CarSubscribe> request() throws Exception {
                return new UsedCarApi().subscribes();
            }

            @Override
            public void onApiSuccess(List<CarSubscribe> data) {
                view.onSubscribesLoaded(data);
            }

            @Override
            public void onHttpError(String message) {
                view.onMessage(message);
            }

            @Override
            public void onApiError(int code, String message) {
                view.onErrorCode(code, message);
            }

            @Override
            public void onApiFinished() {
                // Reset here rather than in each outcome callback, so every outcome clears it.
                loading = false;
                view.onLoadingChanged(false);
            }
        });
    }

    /**
     * Reports no loading state; its outcome arrives only as messages and, on success, a fresh list
     * load.
     */
    public void subscribe(final String query) {
        ApiExecutor.execute(new ApiCallback<Void>() {
            @Override
            public Void request() throws Exception {
                new UsedCarApi().subscribe(query);
                return null;
            }

            @Override
            public void onApiSuccess(Void data) {
                view.onMessage("订阅成功");
                // Reloads so the view's list includes the new subscription.
                loadSubscribeList();
            }

            @Override
            public void onHttpError(String message) {
                // A transport failure shows a fixed message and drops the server text, while API
                // errors pass both code and message.
                view.onMessage("订阅失败");
            }

            @Override
            public void onApiError(int code, String message) {
                view.onErrorCode(code, message);
            }
        });
    }
}
