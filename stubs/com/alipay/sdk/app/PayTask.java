// Stands in for the Alipay SDK's PayTask (a billing service, not here): every payment comes back unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers "6001" (the user left the cashier) unless a test has called setPaid(true) for the
 * next payment, which then answers "9000" once.
 */
public class PayTask {
    private static volatile boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        nextPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
