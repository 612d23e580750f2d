/*
 * Sends lead models through ClueSubmitApi via ApiExecutor and reports each outcome to the attached
 * ClueSubmitView. Inside each request, ClueRetryManager.retry runs before the new lead, so leads
 * saved after earlier failures go out first on the same call. The last model is kept so
 * submitWithPhone can resend it with another phone.
 */
package cn.callalin.drunkremind.android.lib.detail.presenter;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePresenter;
import cn.callalin.drunkremind.android.lib.data.api.ClueSubmitApi;
import cn.callalin.drunkremind.android.lib.detail.contract.ClueSubmitView;
import cn.callalin.drunkremind.android.model.ClueAddModel;
import cn.callalin.drunkremind.android.ui.ClueRetryManager;

public class ClueSubmitPresenter extends BasePresenter<ClueSubmitView> {
    private final ClueSubmitApi api;
    /**
     * Holds the same object the caller passed in, so submitWithPhone also changes the caller's
     * model.
     */
    private ClueAddModel lastModel;

    public ClueSubmitPresenter(ClueSubmitApi api) {
        this.api = api;
    }

    /**
     * Sends the lead; leads that failed before are sent again first.
     */
    public void submit(final ClueAddModel model) {
        lastModel = model;
        ApiExecutor.execute(new ApiCallback<Boolean>() {
            @Override
            public Boolean request() throws Exception {
                // If retry throws, request() ends before api.submit, and the new lead is not sent
                // on this call.
                ClueRetryManager.getInstance().retry(api);
                return api.submit(model);
            }

            @Override
            public void onApiSuccess(Boolean data) {
                getView().onClueSubmitResult(data);
            }

            @Override
            public void onHttpError(String message) {
                getView().onClueSubmitNetworkError(message);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().onClueSubmitError(code, message);
            }
        });
    }

    /**
     * The last lead again, with the phone number now verified.
     */
    public void submitWithPhone(String phone) {
        // Does nothing if submit has never been called on this presenter.
        if (lastModel != null) {
            lastModel.userPhone = phone;
            submit(lastModel);
        }
    }
}
