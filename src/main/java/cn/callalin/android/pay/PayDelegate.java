/*
 * The pluggable backend that PayManager initialises and calls to pay.
 */
package cn.callalin.android.pay;

import android.app.Activity;

public interface PayDelegate {
    void init(String wexinAppId);

    void pay(Activity activity, PayRequest payRequest);
}
