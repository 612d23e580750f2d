/*
 * Makes the two calls of AuthenticatePhoneNumberApi through ApiExecutor and routes each outcome to
 * the attached AuthenticatePhoneNumberView. requestAuthCode asks for an SMS code and
 * authenticatePhoneNumber checks one. Each maps success, HTTP error and API error to its own view
 * callback, so the view can word each failure separately. Every callback goes through getView(),
 * and PriceOfferFragment attaches itself right after building the presenter, before any call.
 */
package cn.callalin.drunkremind.android.lib.detail.presenter;

import cn.callalin.android.core.api.async.ApiExecutor;
import cn.callalin.android.select.car.library.model.ApiCallback;
import cn.callalin.drunkremind.android.lib.base.mvp.BasePresenter;
import cn.callalin.drunkremind.android.lib.data.api.AuthenticatePhoneNumberApi;
import cn.callalin.drunkremind.android.lib.detail.contract.AuthenticatePhoneNumberView;

public class AuthenticatePhoneNumberPresenter extends BasePresenter<AuthenticatePhoneNumberView> {
    private final AuthenticatePhoneNumberApi api;

    public AuthenticatePhoneNumberPresenter(AuthenticatePhoneNumberApi api) {
        this.api = api;
    }

    /**
     * phone is final so the anonymous callback can capture it for request().
     */
    public void requestAuthCode(final String phone) {
        ApiExecutor.execute(new ApiCallback<Boolean>() {
            @Override
            public Boolean request() throws Exception {
                return api.requestCode(phone);
            }

            @Override
            public void onApiSuccess(Boolean data) {
                // The Boolean is passed on unchecked. The view decides what a false or null reply
                // means, and PriceOfferFragment ignores it.
                getView().onGetCodeSuccess(data);
            }

            @Override
            public void onHttpError(String message) {
                getView().onGetCodeNetworkError(message);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().onGetCodeError(code, message);
            }
        });
    }

    /**
     * Both arguments are captured for the request. Only onPhoneVerified tells whether the code
     * matched; the two error callbacks cover transport and API failures.
     */
    public void authenticatePhoneNumber(final String phone, final String code) {
        ApiExecutor.execute(new ApiCallback<Boolean>() {
            @Override
            public Boolean request() throws Exception {
                return api.verify(phone, code);
            }

            @Override
            public void onApiSuccess(Boolean data) {
                // PriceOfferFragment treats only Boolean.TRUE as verified and then submits its
                // lead.
                getView().onPhoneVerified(data);
            }

            @Override
            public void onHttpError(String message) {
                getView().onVerifyPhoneNetworkError(message);
            }

            @Override
            public void onApiError(int code, String message) {
                getView().onVerifyPhoneFail(code, message);
            }
        });
    }
}
