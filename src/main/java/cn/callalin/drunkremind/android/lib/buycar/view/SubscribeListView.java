/*
 * Callbacks a subscription-list screen implements to receive messages, error codes, loading state
 * and the loaded subscriptions.
 */
package cn.callalin.drunkremind.android.lib.buycar.view;

import java.util.List;

import cn.callalin.drunkremind.android.model.CarSubscribe;

public interface SubscribeListView {
    void onMessage(String message);

    void onErrorCode(int code, String message);

    void onLoadingChanged(boolean loading);

    void onSubscribesLoaded(List<CarSubscribe> subscribes);
}
