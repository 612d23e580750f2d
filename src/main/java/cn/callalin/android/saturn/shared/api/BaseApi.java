/*
 * Base class for calls to one fixed host. It supplies the host and the signed-in user's parameters
 * to its parent class, builds GET query strings from name-value pairs, and posts pairs as form
 * values. getData and getDataList turn the response's data into one object or into a list, while
 * post returns the raw response.
 */
package cn.callalin.android.saturn.shared.api;

import com.alibaba.fastjson.JSONArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.account.AccountManager;
import cn.callalin.android.account.data.AuthUser;
import cn.callalin.android.core.api.ApiResponse;
import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.callalin.android.core.http.KeyValuePair;

/**
 * Base of the community server's APIs: every call carries the signed-in user (authToken, userId).
 */
public class BaseApi extends cn.callalin.android.core.api.BaseApi {
    public static final String HOST = "https://saturn.app.example";

    @Override
    protected String getApiHost() {
        return HOST;
    }

    @Override
    protected Map<String, String> getExtraParams() {
        AuthUser user = AccountManager.getInstance().getCurrentUser();
        // With nobody signed in, this returns null rather than an empty map.
        if (user == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        params.put("authToken", user.getAuthToken());
        params.put("userId", user.getCallalinId());
        return params;
    }

    /**
     * path with the given parameters added to its query; null values are left out.
     */
    protected static String withQuery(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(path);
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    // Uses '?' only while the builder has no '?' yet; after that it uses '&'.
                    // Example: "/a?x=1" with {k: "v w"} gives "/a?x=1&k=v+w", because URLEncoder
                    // encodes a space as '+'. Entries come in HashMap order, so parameter order is
                    // not fixed.
                    sb.append(sb.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this turns a checked exception that cannot occur into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * name, value, name, value …
     */
    protected static Map<String, String> params(Object... pairs) {
        Map<String, String> map = new HashMap<>();
        // Reads the pairs two at a time, so with an odd count the last name is dropped.
        // String.valueOf turns 5 into "5" and a null name into the key "null", and a repeated name
        // keeps only its last value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        }
        return map;
    }

    protected <T> T getData(String path, Class<T> type, Object... pairs) throws ApiException, HttpException, InternalException {
        return httpGet(withQuery(path, params(pairs))).getData(type);
    }

    protected <T> List<T> getDataList(String path, Class<T> type, Object... pairs) throws ApiException, HttpException, InternalException {
        Object data = httpGet(withQuery(path, params(pairs))).getJsonObject().get("data");
        // When data is missing or is not a JSON array, the result is an empty list rather than
        // null or an error.
        return data instanceof JSONArray ? ((JSONArray) data).toJavaList(type) : new ArrayList<T>();
    }

    protected ApiResponse post(String path, Object... pairs) throws ApiException, HttpException, InternalException {
        List<KeyValuePair> list = new ArrayList<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // Pairs the same way as params, but into a list, so repeated names are all sent in
            // order and null values go in as null.
            list.add(new KeyValuePair(String.valueOf(pairs[i]), pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1])));
        }
        return httpPost(path, list);
    }
}
