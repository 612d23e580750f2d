/*
 * Callbacks for a lead submission: the server's Boolean result, an API error with its code and
 * message, or a network failure.
 */
package cn.callalin.drunkremind.android.lib.detail.contract;

import cn.callalin.drunkremind.android.lib.base.mvp.MvpView;

public interface ClueSubmitView extends MvpView {
    void onClueSubmitResult(Boolean success);

    void onClueSubmitError(int code, String message);

    void onClueSubmitNetworkError(String message);
}
