/*
 * Static entry point for in-app payment. doInit installs a PayDelegate, creates a WeChat API
 * object, and registers a local broadcast receiver for the pay actions. It also registers two URL
 * routes that build PayRequests, and a JS bridge that reports the available channels. pay
 * validates a request and hands it to the delegate. Delegates and handleWexinResult report
 * outcomes through sendAction as local broadcasts. The receiver turns each broadcast into
 * navigation to the request's callback URL, with the status code and order number appended. doInit
 * must run before pay.
 */
package cn.callalin.android.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.navigation.UrlNavigator;
import cn.callalin.android.core.webview.core.JsBridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import f2.UrlUtils;

import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.core.utils.ToastUtils;

import j4.JsBridgeManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayManager {

    /**
     * These six actions make up the intent filter that the receiver registers in doInit.
     */
    public static final String ACTION_PAY_SUCCESS = "cn.callalin.android.pay.ACTION_PAY_SUCCESS";
    public static final String ACTION_PAY_FAILURE = "cn.callalin.android.pay.ACTION_PAY_FAILURE";
    public static final String ACTION_PAY_PROCESSING = "cn.callalin.android.pay.ACTION_PAY_PROCESSING";
    public static final String ACTION_PAY_CANCELED = "cn.callalin.android.pay.ACTION_PAY_CANCELED";
    public static final String ACTION_NETWORK_ERROR = "cn.callalin.android.pay.ACTION_NETWORK_ERROR";
    public static final String ACTION_NETWORK_UNKNOWN = "cn.callalin.android.pay.ACTION_NETWORK_UNKNOWN";
    public static final String EXTRA_PAY_REQUEST = "EXTRA_PAY_REQUEST";
    public static final String EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE";

    /**
     * The constructor always throws, so the class is used only through its static members.
     */
    public PayManager() {
        throw new AssertionError("Instantiating utility class.");
    }

    public static final String TAG = "PayManager";


    /**
     * Set by doInit and called by pay. It is null until doInit runs.
     */
    public static PayDelegate payDelegate;
    public static String wexinAppId;

    public static void doInit(String wexinAppId) {
        doInit(wexinAppId, null);
    }

    public static IWXAPI iwxapi;
    /**
     * Runs for every registered pay action. A request with no callback is ignored, so results are
     * delivered only to callers that supplied one.
     */
    public static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // The request comes back through the Serializable extra that sendAction put in.
            PayRequest payRequest = (PayRequest) intent.getSerializableExtra(EXTRA_PAY_REQUEST);
            String statusCode = intent.getStringExtra(EXTRA_STATUS_CODE);
            if (payRequest == null) {
                return;
            }
            String callback = payRequest.getCallback();
            if (!StringUtils.isNotEmpty(callback)) {
                return;
            }
            StringBuilder builder = new StringBuilder(callback);
            // A LinkedHashMap keeps statusCode ahead of orderNumber in the appended query. Empty
            // values are left out, so an Alipay route request, which has an empty order number,
            // gets only statusCode.
            Map<String, String> parameters = new LinkedHashMap<>();
            if (StringUtils.isNotEmpty(statusCode)) {
                parameters.put("statusCode", statusCode);
            }
            if (StringUtils.isNotEmpty(payRequest.getOrderNumber())) {
                parameters.put("orderNumber", payRequest.getOrderNumber());
            }
            UrlUtils.appendParams(builder, "", parameters, true, null);
            UrlNavigator.navigate(builder.toString());
        }
    };

    /**
     * A null delegate becomes a DefaultPayDelegate. The delegate is stored and initialised before
     * the id is checked. With the default delegate, a null id already throws inside init. A custom
     * delegate receives the id, and then the check below throws.
     */
    public static void doInit(String wexinAppId, @Nullable PayDelegate payDelegate) {
        if (payDelegate == null) {
            payDelegate = new DefaultPayDelegate();
        }
        PayManager.payDelegate = payDelegate;
        PayManager.wexinAppId = wexinAppId;
        payDelegate.init(wexinAppId);
        if (wexinAppId == null) {
            throw new IllegalArgumentException("");
        }
        // This keeps a separate IWXAPI here, exposed by getIwxapi, alongside the one inside
        // DefaultPayDelegate.
        iwxapi = WXAPIFactory.createWXAPI(CallalinConfig.getContext(), wexinAppId, true);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PAY_SUCCESS);
        intentFilter.addAction(ACTION_PAY_FAILURE);
        intentFilter.addAction(ACTION_PAY_PROCESSING);
        intentFilter.addAction(ACTION_PAY_CANCELED);
        intentFilter.addAction(ACTION_NETWORK_ERROR);
        intentFilter.addAction(ACTION_NETWORK_UNKNOWN);
        // Each call to doInit registers the same static receiver again.
        CallalinConfig.getLocalBroadcastManager().registerReceiver(broadcastReceiver, intentFilter);

        // Alipay-only route. An empty content or a missing Activity gives a toast and nothing
        // else. The route always returns true, so the URL counts as handled even on error.
        UrlNavigator.register("http://pay.nav.app.example/alipay/buy", new UrlNavigator.Handler() {
            @Override
            public boolean start(Context context, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String content = uri.getQueryParameter("content");
                    String callback = uri.getQueryParameter("callback");
                    String payType = uri.getQueryParameter("payType");
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showToast("支付内容不能为空");
                        return true;
                    }

                    Activity activity = CallalinConfig.getCurrentActivity();
                    // An Activity passed in as context takes precedence over the current activity.
                    if (context instanceof Activity && activity != context) {
                        activity = (Activity) context;
                    }
                    if (activity == null) {
                        ToastUtils.showToast("当前上下文为空");
                        return true;
                    }
                    // The order number is empty, so the callback built later carries no
                    // orderNumber parameter.
                    PayManager.pay(activity, new PayRequest("", content, callback, payType, PayChannel.ALIPAY_APP));
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
                return true;
            }
        });

        // General route that also takes orderNumber, payChannel and extraData.
        UrlNavigator.register("http://pay.nav.app.example/pay", new UrlNavigator.Handler() {
            @Override
            public boolean start(Context context, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String content = uri.getQueryParameter("content");
                    String orderNumber = uri.getQueryParameter("orderNumber");
                    String payChannelName = uri.getQueryParameter("payChannel");
                    String callback = uri.getQueryParameter("callback");
                    String payType = uri.getQueryParameter("payType");
                    String extraData = uri.getQueryParameter("extraData");
                    if (StringUtils.isEmpty(content)) {
                        ToastUtils.showToast("支付内容不能为空");
                        return true;
                    }
                    Activity activity = CallalinConfig.getCurrentActivity();
                    if (context instanceof Activity && activity != context) {
                        activity = (Activity) context;
                    }
                    if (activity == null) {
                        ToastUtils.showToast("当前上下文为空");
                        return true;
                    }
                    // Any payChannel value other than "weixin_mobile", a missing one included,
                    // falls back to Alipay.
                    PayChannel payChannel = PayChannel.ALIPAY_APP;
                    if (PayChannel.WEIXIN_APP.getName().equals(payChannelName)) {
                        payChannel = PayChannel.WEIXIN_APP;
                    }
                    PayRequest payRequest = new PayRequest(orderNumber, content, callback, payType, payChannel);
                    payRequest.setExtraData(extraData);
                    PayManager.pay(activity, payRequest);
                } catch (Exception e) {
                    LogUtils.e(TAG, e);
                }
                return true;
            }
        });

        registerJsBridge();
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    /**
     * Called with WeChat's payment response. Only pay-command responses are handled, and the
     * original request is rebuilt from extData. Success maps to the success action, user cancel to
     * the canceled action, and every other errCode to failure. The errCode is forwarded as the
     * status code. A parse error is logged and nothing is broadcast.
     */
    public static void handleWexinResult(PayResp resp) {
        try {
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                LogUtils.d("weixin", resp.extData);
                PayRequest payRequest = JSON.parseObject(resp.extData, PayRequest.class);
                String action;
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        action = ACTION_PAY_SUCCESS;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        action = ACTION_PAY_CANCELED;
                        break;
                    default:
                        action = ACTION_PAY_FAILURE;
                        break;
                }

                sendAction(action, String.valueOf(resp.errCode), payRequest);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void sendAction(String action, String statusCode, PayRequest payRequest) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_PAY_REQUEST, payRequest);
        intent.putExtra(EXTRA_STATUS_CODE, statusCode);
        CallalinConfig.getLocalBroadcastManager().sendBroadcast(intent);
    }

    /**
     * Validates the activity, the request, its content and its channel, and shows a toast if any
     * is missing. doInit must have set payDelegate before a request gets past these checks.
     */
    public static void pay(Activity activity, PayRequest payRequest) {
        if (activity == null || payRequest == null) {
            ToastUtils.showToast("activity和payRequest都不能为空");
            return;
        }
        if (StringUtils.isEmpty(payRequest.getContent())) {
            ToastUtils.showToast("支付内容不能为空");
            return;
        }
        PayChannel payChannel = payRequest.getPayChannel();
        if (payChannel == null) {
            ToastUtils.showToast("支付平台不能为空");
            return;
        }
        // The "processing" toast is shown before the delegate runs, so it appears even if the
        // delegate later reports a failure.
        ToastUtils.showToast("支付正在处理中");
        payDelegate.pay(activity, payRequest);
    }

    public static void registerJsBridge() {
        // Registers a "channels" handler on the bridge. It reports alipay as always true and
        // weixin according to whether the WeChat package is installed.
        JsBridge jsBridge = new JsBridge("pay.bridge.app.example");
        jsBridge.register("channels", new JsBridge.Handler() {
            @Override
            public String handle(JSONObject param) {
                JSONObject channels = new JSONObject();
                channels.put("alipay", true);
                channels.put("weixin", isWechatInstalled(CallalinConfig.getContext()));
                return JsBridge.buildResult(channels.toJSONString(), "");
            }
        });
        JsBridgeManager.getInstance().register(jsBridge);
    }

    /**
     * Checks for the WeChat package by name. A NameNotFoundException means it is absent, and any
     * other outcome counts as installed.
     */
    public static boolean isWechatInstalled(Context context) {
        try {
            context.getPackageManager().getApplicationInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
