/*
 * Default payment backend that dispatches a PayRequest to the Alipay or WeChat SDK. Alipay runs on
 * a background task, and its result map is translated into a PayManager broadcast action. WeChat
 * checks its static IWXAPI, installation and supported version, then sends a PayReq on the
 * main-thread poster. The WeChat outcome arrives later through PayManager.handleWexinResult, which
 * reads the request back from extData. init must run before any WeChat payment.
 */
package cn.callalin.android.pay;

import android.app.Activity;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.pay.alipay.PayResult;
import cn.callalin.android.pay.wexin.WexinPayContent;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;

import java.util.Map;

public class DefaultPayDelegate implements PayDelegate {
    /**
     * This field is static and is set by init. It stays null until init has run, and the
     * WEIXIN_APP branch depends on it.
     */
    public static IWXAPI iwxapi;

    @Override
    public void init(String appId) {
        // A null id throws before any API object is created, so the static field keeps its
        // previous value.
        if (appId == null) {
            throw new IllegalArgumentException("");
        }
        iwxapi = WXAPIFactory.createWXAPI(CallalinConfig.getContext(), appId, true);
    }

    @Override
    public void pay(Activity activity, PayRequest payRequest) {
        PayChannel payChannel = payRequest.getPayChannel();
        switch (payChannel) {
            case ALIPAY_APP:
                final Activity finalActivity = activity;
                final PayRequest finalPayRequest = payRequest;
                // PayTask.payV2 blocks, so the call runs on CallalinConfig.execute instead of the
                // calling thread.
                CallalinConfig.execute(() -> {
                    PayTask alipay = new PayTask(finalActivity);
                    // The boolean argument is passed straight to payV2. The returned map is read
                    // by PayResult in handleAlipayResult.
                    Map<String, String> result = alipay.payV2(finalPayRequest.getContent(), true);
                    handleAlipayResult(result, finalPayRequest);
                });
                break;
            case WEIXIN_APP:
                // Calling pay with WEIXIN_APP before init throws here rather than broadcasting a
                // failure.
                if (iwxapi == null) {
                    throw new RuntimeException("");
                }
                // When WeChat is missing or too old, a failure is broadcast with status code "-1"
                // and nothing is sent to WeChat.
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.showToast("");
                    PayManager.sendAction(PayManager.ACTION_PAY_FAILURE, String.valueOf(-1), payRequest);
                    return;
                }
                if (iwxapi.getWXAppSupportAPI() < 570425345) {
                    ToastUtils.showToast("微信版本过低");
                    PayManager.sendAction(PayManager.ACTION_PAY_FAILURE, String.valueOf(-1), payRequest);
                    return;
                }
                final PayRequest finalPayRequest2 = payRequest;
                // The request is parsed and sent inside the posted runnable, so a parse error is
                // caught there and becomes a failure broadcast.
                ToastUtils.post(() -> {
                    try {
                        PayReq req = JSON.parseObject(finalPayRequest2.getContent(), WexinPayContent.class).toPayReq();
                        // The whole request is serialized into extData. handleWexinResult parses
                        // it back to recover the order number and callback.
                        req.extData = JSON.toJSONString(finalPayRequest2);
                        iwxapi.sendReq(req);
                    } catch (Exception e) {
                        LogUtils.e(PayManager.TAG, e);
                        PayManager.sendAction(PayManager.ACTION_PAY_FAILURE, String.valueOf(-1), finalPayRequest2);
                    }
                });
                break;
            // Any other channel returns without sending a broadcast.
            default:
                break;
        }
    }

    /**
     * Maps the Alipay result status to a PayManager action and broadcasts it with the raw status
     * as the code. For example, "8000" maps to ACTION_PAY_PROCESSING with status code "8000", and
     * "6002" maps to ACTION_PAY_CANCELED. Any exception is logged and no broadcast is sent.
     */
    public static void handleAlipayResult(Map<String, String> result, PayRequest payRequest) {
        try {
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // The default is always overwritten by one of the branches below.
            String action = PayManager.ACTION_PAY_CANCELED;
            if ("9000".equals(resultStatus)) {
                action = PayManager.ACTION_PAY_SUCCESS;
            } else if ("8000".equals(resultStatus)) {
                action = PayManager.ACTION_PAY_PROCESSING;
            } else if ("4000".equals(resultStatus)) {
                action = PayManager.ACTION_PAY_FAILURE;
            } else if ("6001".equals(resultStatus) || "6002".equals(resultStatus)) {
                action = PayManager.ACTION_PAY_CANCELED;
            } else if ("6004".equals(resultStatus)) {
                action = PayManager.ACTION_NETWORK_UNKNOWN;
            } else {
                if (CallalinConfig.isDebug()) {
                    ToastUtils.showToast("未知的支付状态：" + resultStatus + " " + resultInfo);
                }
                action = PayManager.ACTION_PAY_FAILURE;
            }
            PayManager.sendAction(action, resultStatus, payRequest);
        } catch (Exception e) {
            LogUtils.e(PayManager.TAG, e);
        }
    }
}
