/*
 * Posts a WeChat login code to the share server and turns the returned data object into a
 * ShareResult holding the user's profile, tokens and ids. BaseApi supplies the post and reads its
 * host from getApiHost. Nothing is caught here, so errors reach the caller through the declared
 * exceptions.
 */
package share.sdk.core.platform.internal.auth;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.api.data.Gender;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;
import cn.callalin.android.share.callalin_share_sdk.data.MCUserInfo;
import cn.callalin.android.share.callalin_share_sdk.data.ShareResult;

/**
 * Exchanges a WeChat login code for the WeChat user, through the share server.
 */
public class AuthCodeRequester extends BaseApi {

    @Override
    protected String getApiHost() {
        return "https://share.app.example";
    }

    public ShareResult requestByCode(String code) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("code", code));
        // The code is the only parameter. The reply's data object carries every field read below.
        JSONObject data = httpPost("/api/open/share/weixin-auth.htm", params).getData();
        MCUserInfo user = new MCUserInfo()
                .setNickname(data.getString("nickname"))
                .setAvatar(data.getString("avatar"))
                .setGender(data.getIntValue("sex") == 2 ? Gender.Female : Gender.Male)
                .setAccessToken(data.getString("accessToken"))
                .setOpenId(data.getString("openId"))
                .setUnionId(data.getString("unionId"));
        return new ShareResult(user);
    }
}
