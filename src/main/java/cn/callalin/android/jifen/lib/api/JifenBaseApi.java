/*
 * Points every subclass's calls at the fixed coin host and supplies the current user's token as
 * extra parameters; params() builds a one-pair parameter list.
 */
package cn.callalin.android.jifen.lib.api;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.http.KeyValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The coin server; each call carries the signed-in user's token.
 */
public abstract class JifenBaseApi extends BaseApi {
    public static final String HOST = "https://jifen.app.example";

    @Override
    protected String getApiHost() {
        return HOST;
    }

    @Override
    protected Map<String, String> getExtraParams() {
        return getAuthParams();
    }

    public static Map<String, String> getAuthParams() {
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        // The user is read on each call, so signing in or out takes effect on the next request.
        // With no user this returns null, and singletonMap is immutable, so callers cannot add to
        // the returned map.
        return user == null ? null : Collections.singletonMap("authToken", user.getAuthToken());
    }

    protected static List<KeyValuePair> params(String name, String value) {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair(name, value));
        return params;
    }
}
