/*
 * Handles WeChat responses. initSelf takes the app id from config, creates the API and hands it
 * the launching intent; later intents go the same way. onResp first restores the listener id and
 * callback from the response transaction. A user cancel is then checked before the response type.
 * Share, auth, subscribe and mini-program responses each go to their own handler. Auth and
 * subscribe work runs through CallalinConfig.execute with runnables; the auth one reports back
 * through postResult.
 */
package cn.callalin.android.share.callalin_share_sdk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.share.refactor.ShareManager;
import cn.callalin.android.core.utils.ToastUtils;
import cn.callalin.android.share.callalin_share_sdk.contract.MiniProgramListener;
import cn.callalin.android.share.callalin_share_sdk.contract.ShareCallback;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;
import share.sdk.core.platform.internal.callback.CallbackRegistry;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** 接收微信回调的Activity基类
 *  处理授权、分享、小程序订阅和打开小程序的结果
 * */
public class WXEntryBaseActivity extends BaseAssistActivity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void initSelf(@Nullable Bundle bundle) {
        // Replaces the base class's app id with the configured key; a null entry becomes the text
        // "null".
        this.appId = String.valueOf(ShareManager.getInstance().getConfig().get("wechat_share_appKey"));
        wxApi = WXAPIFactory.createWXAPI(this, appId);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Closes the activity at once for intents the API does not handle.
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp == null) {
            finish();
            return;
        }
        // Runs before dispatch, so handlers such as notifyCallbackAndFinish see this response's
        // callback; an unparsable transaction leaves it null.
        this.callback = parseCallback(baseResp.transaction);
        // Cancel is checked before the type, so a cancelled response of any kind goes to
        // onShareCancel.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            onShareCancel();
        } else if (baseResp instanceof SendMessageToWX.Resp) {
            // 分享结果回调
            handleShareResp((SendMessageToWX.Resp) baseResp);
        } else if (baseResp instanceof SendAuth.Resp) {
            // 授权结果回调
            handleAuthResp((SendAuth.Resp) baseResp);
        } else if (baseResp instanceof SubscribeMessage.Resp) {
            // 订阅小程序消息回调
            handleSubscribeResp((SubscribeMessage.Resp) baseResp);
        } else if (baseResp instanceof WXLaunchMiniProgram.Resp) {
            // 打开小程序回调
            handleLaunchProgramResp((WXLaunchMiniProgram.Resp) baseResp);
        } else {
            onShareFail(-2, new Exception("unknown resp"));
        }
    }

    final ShareCallback parseCallback(String transactionId) {
        try {
            // Sets listenerId as a side effect before the lookup. If parsing fails, listenerId
            // keeps its old value, and any exception here logs and returns null.
            this.listenerId = Long.parseLong(transactionId);
            return CallbackRegistry.getInstance().getCallback(listenerId);
        } catch (Exception e) {
            LogUtils.e("exception", e);
        }
        return null;
    }

    final long parseListenerId(String transactionId) {
        try {
            // Returns -1 for a transaction that is not a number, including null, since
            // Long.parseLong throws NumberFormatException for null.
            return Long.parseLong(transactionId);
        } catch (NumberFormatException e) {
            LogUtils.e("exception", e);
        }
        return -1;
    }

    void postResult(ShareResult result /*考虑到null*/) {
        // A null result comes from a failed exchange in WXAuthRunnable and is passed on unchanged.
        ToastUtils.post(new WXAuthResultRunnable(this, result));
    }

    /**
     * Requests sent by WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {
        // do nothing
    }

    private void handleShareResp(SendMessageToWX.Resp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            onShareSuccess();
        } else {
            onShareFail(resp.errCode, new Exception(resp.errStr));
        }
    }

    private void handleLaunchProgramResp(WXLaunchMiniProgram.Resp resp) {
        // On success the response's extra message goes to a mini-program listener; errors pass
        // WeChat's code and text to onShareFail.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            notifyCallbackAndFinish(resp.extMsg);
        } else {
            onShareFail(resp.errCode, new Exception(resp.errStr));
        }
    }

    private void notifyCallbackAndFinish(String result) {
        // Only a MiniProgramListener receives the result; the activity finishes either way.
        if (callback != null && callback.getListener() instanceof MiniProgramListener) {
            ((MiniProgramListener) callback.getListener()).onProgramResult(callback.getParams(), result);
        }
        finish();
    }

    private void handleAuthResp(SendAuth.Resp resp) {
        // A failed auth stops here, before any dialog is shown.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            onShareFail(resp.errCode, new Exception(resp.errStr));
            return;
        }
        // The dialog is shown before the exchange starts, and WXAuthRunnable dismisses it on both
        // of its paths.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("登录中，请稍候...");
        dialog.show();
        CallalinConfig.execute(new WXAuthRunnable(this, resp, dialog));
    }

    private void handleSubscribeResp(SubscribeMessage.Resp resp) {
        // The whole response, including its error code, is passed on to the runnable.
        CallalinConfig.execute(new WXSubscribeRespRunnable(this, resp));
    }
}
