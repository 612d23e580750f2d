/*
 * Callbacks for phone verification: three for requesting an SMS code and three for checking one.
 * Each set splits into a result, an API error and a network error.
 */
package cn.callalin.drunkremind.android.lib.detail.contract;

import cn.callalin.drunkremind.android.lib.base.mvp.MvpView;

public interface AuthenticatePhoneNumberView extends MvpView {
    void onGetCodeSuccess(Boolean sent);

    void onGetCodeError(int code, String message);

    void onGetCodeNetworkError(String message);

    void onPhoneVerified(Boolean verified);

    void onVerifyPhoneFail(int code, String message);

    void onVerifyPhoneNetworkError(String message);
}
