/*
 * Sends zan and cancel-zan requests for a comment id through BaseApi's httpPost. Both calls
 * declare the API, HTTP and internal exceptions listed.
 */
package cn.callalin.android.comment.reform.api;

import java.util.ArrayList;
import java.util.List;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.BaseApi;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;

/**
 * Zans of comments, made as the signed-in user.
 */
public class CommentApi extends BaseApi {

    @Override
    protected String getApiHost() {
        return "https://comment.app.example";
    }

    public void zan(long id) throws ApiException, HttpException, InternalException {
        // The two calls share the same parameters and differ only in path.
        httpPost("/api/open/comment/zan.htm", params(id));
    }

    public void cancelZan(long id) throws ApiException, HttpException, InternalException {
        httpPost("/api/open/comment/cancel-zan.htm", params(id));
    }

    /**
     * Always sends the id. It adds userId from the signed-in user's callalinId only when someone
     * is logged in, so a request made while logged out carries just the id.
     */
    private static List<KeyValuePair> params(long id) {
        List<KeyValuePair> params = new ArrayList<>();
        params.add(new KeyValuePair("id", String.valueOf(id)));
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        if (user != null) {
            params.add(new KeyValuePair("userId", user.getCallalinId()));
        }
        return params;
    }
}
