// Stands in for the WeChat app (not here): takes an open-SDK request and answers the requesting
// app's .wxapi.WXEntryActivity as WeChat does, accepting shares, logins, subscriptions and launches.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        String caller = getIntent().getStringExtra("_mmessage_appPackage");
        BaseResp resp;
        switch (request.getInt("_wxapi_command_type")) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = UUID.randomUUID().toString().replace("-", "");
                auth.state = new SendAuth.Req(request).state;
                resp = auth;
                break;
            case ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE:
                SubscribeMessage.Req subscribe = new SubscribeMessage.Req(request);
                SubscribeMessage.Resp subscribed = new SubscribeMessage.Resp();
                subscribed.templateID = subscribe.templateID;
                subscribed.scene = subscribe.scene;
                subscribed.reserved = subscribe.reserved;
                subscribed.action = "confirm";
                resp = subscribed;
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                resp = new WXLaunchMiniProgram.Resp();
                break;
            default:
                resp = new SendMessageToWX.Resp();
                break;
        }
        // Every request is answered ERR_OK at once, where WeChat shows the user a page on which
        // the request can be cancelled or denied.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = request.getString("_wxapi_basereq_transaction");
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller;
        args.targetClassName = caller + ".wxapi.WXEntryActivity";
        args.bundle = answer;
        args.content = "weixin://sendresp";
        MMessageActV2.send(this, args);
        finish();
    }
}
